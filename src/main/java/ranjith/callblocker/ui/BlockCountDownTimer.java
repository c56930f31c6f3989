/*
 * Drives the blocking countdown. It writes the time left into the fragment's shared state and its
 * timer text each tick, and resets blocking state when time runs out.
 */
package ranjith.callblocker.ui;

import android.os.CountDownTimer;

class BlockCountDownTimer extends CountDownTimer {

    final BlockTimerFragment fragment;

    BlockCountDownTimer(BlockTimerFragment fragment, long millisInFuture,
                        long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        BlockTimerFragment.isBlocking = false;
        fragment.cancelNotification();
        fragment.resetState();

        fragment.updateButtons(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        BlockTimerFragment.remainingMillis = millisUntilFinished;
        long seconds = millisUntilFinished / 1000;

        // For 3725400 ms left, seconds is 3725, so the text reads "01:02:05".
        String time = String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, (seconds % 60));


        fragment.timerText.setText(time);
    }
}
