/*
 * Implements press-back-twice-to-exit. The first back press shows a toast, sets a flag, and
 * schedules a main-thread reset of that flag after 2000 ms. A second press within that window
 * cancels the reset and exits the app through AppManager. The activity should forward its key
 * events here and treat a true return as handled.
 */
package com.app.qunadai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.app.qunadai.AppContext;
import com.app.qunadai.AppManager;
import com.app.qunadai.R;

public class DoubleClickExitHelper {
	private final Activity mActivity;
	/** 双击退出—是否正在退出 */
	private boolean isOnKeyBacking;
	private Handler mHandler;
	private Runnable onBackTimeRunnable = new Runnable() {
		@Override
		public void run() {
			isOnKeyBacking = false;
		}
	};

	public DoubleClickExitHelper(Activity activity) {
		mActivity = activity;
		mHandler = new Handler(Looper.getMainLooper());
	}

	 
	@SuppressLint("ShowToast")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isOnKeyBacking) {
				// Drops the pending reset so it cannot fire against an app that is shutting down.
				mHandler.removeCallbacks(onBackTimeRunnable);
				// 退出
				AppManager.getAppManager().AppExit(mActivity);
			} else {
				isOnKeyBacking = true;
				AppContext.showToastShort(
						R.string.tip_double_click_exit);
				// The 2000 ms delay is the window in which a second back press exits.
				mHandler.postDelayed(onBackTimeRunnable, 2000);
			}
			break;
		default:
			// Returning false lets the activity pass other keys on to default handling.
			flag = false;
			break;
		}

		return flag;
	}
}
