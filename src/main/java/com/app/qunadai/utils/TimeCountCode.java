/*
 * A CountDownTimer that drives a button. On each tick it shows the whole seconds left and disables
 * the button, and when finished it re-enables the button with the label "重新获取".
 */
package com.app.qunadai.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCountCode extends CountDownTimer {
	private Button button;

	public TimeCountCode(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

	}

	public TimeCountCode(long millisInFuture, long countDownInterval,
			Button btnGetValid) {
		super(millisInFuture, countDownInterval);
		this.button = btnGetValid;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms shows "59S".
		button.setText((millisUntilFinished / 1000) + "S");
		button.setEnabled(false);
	}

	@Override
	public void onFinish() {

		button.setText("重新获取");
		button.setEnabled(true);
	}
}
