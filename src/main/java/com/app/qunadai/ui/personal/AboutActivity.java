/*
 * Sets the title bar and writes the version name after VER; if the package lookup fails, TDevice
 * gives an empty string and only the prefix shows.
 */
package com.app.qunadai.ui.personal;

import android.view.View;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.utils.TDevice;
import com.app.qunadai.utils.TitleBuilder;

/**
 * About us: the logo, the version and a short text.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("关于我们")
				.setLeftTextOrImageListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.tv_version)).setText("VER " + TDevice.getVersionName());
	}
}
