/*
 * Passes the view and context to BasePresenterImpl and adds no behavior of its own.
 */
package com.synolix.dyspuser.ui.myorder;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;

public class MyOrderPresenter extends BasePresenterImpl<MyOrderContract.View> {
    public MyOrderPresenter(MyOrderContract.View view, Context context) {
        super(view, context);
    }
}
