package com.app.qunadai;

import android.content.Intent;
import android.os.Handler;

import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.ui.GuideActivity;

/**
 * Launcher: shows the splash for 2 s, then the guide on the first run, else the main screen.
 */
public class AppStart extends BaseActivity {

	private final Handler handler = new Handler();

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			boolean seen = AppContext.getPreferences("guide").getBoolean("seen", false);
			startActivity(new Intent(AppStart.this, seen ? MainActivity.class : GuideActivity.class));
			finish();
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_app_start;
	}

	@Override
	public void initData() {
		handler.postDelayed(next, 2000);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(next);
		super.onDestroy();
	}
}
