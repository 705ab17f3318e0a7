/*
 * Counts down on a TextView: each tick shows the remaining seconds and disables the view, and the
 * end restores its text and enables it. setTextview must be called before the timer starts.
 */
package com.cybevia.market.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    public TextView tv;
    public void setTextview(TextView textview){
        tv = textview;
    }
    @Override
    public void onFinish() {
        tv.setText("获取验证码");
        tv.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, truncated: 59,800 ms shows 59.
        tv.setText(millisUntilFinished / 1000+"s重新发送");
        tv.setEnabled(false);
    }
}
