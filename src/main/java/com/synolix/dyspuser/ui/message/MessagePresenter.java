/*
 * Presenter for the message screen that only passes its view and context to BasePresenterImpl and
 * adds no behavior of its own.
 */
package com.synolix.dyspuser.ui.message;

import android.content.Context;

import com.dorralor.common.base.BasePresenterImpl;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View>
        implements MessageContract.Presenter {


    public MessagePresenter(MessageContract.View view, Context context) {
        super(view, context);


    }
}
