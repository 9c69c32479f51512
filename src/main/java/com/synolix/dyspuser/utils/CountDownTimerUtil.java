/*
 * Drives a verification-code button's countdown: it disables the text view and shows the seconds
 * left on each tick, then re-enables it with its request label on finish.
 */
package com.synolix.dyspuser.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtil extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtil(TextView textView, long millisInFuture, long countDownInterval) {
        // Adds 300 ms so the first tick still shows the full count: 60000 ms becomes 60300, and
        // 60300/1000 shows 60s.
        super(millisInFuture + 300, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        if (millisUntilFinished < 1000L) {
            mTextView.setText("获取验证码");
        } else {
            mTextView.setText("重新发送(" + millisUntilFinished / 1000L + "s)");
        }
    }
}
