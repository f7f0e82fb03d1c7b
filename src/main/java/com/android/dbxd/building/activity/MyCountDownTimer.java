/*
 * Wraps Android's CountDownTimer with empty tick and finish callbacks, so an instance counts down
 * without reacting to either.
 */
package com.android.dbxd.building.activity;

import android.os.CountDownTimer;

class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }
}
