/*
 * Presenter for the manager screen. It only passes its view and context to the base implementation
 * and adds no behaviour of its own.
 */
package com.synolix.dyspuser.ui.manager;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;

public class ManagerPresenter extends BasePresenterImpl<ManagerContract.View> implements ManagerContract.Presenter {

    public ManagerPresenter(ManagerContract.View view, Context context) {
        super(view, context);
    }
}
