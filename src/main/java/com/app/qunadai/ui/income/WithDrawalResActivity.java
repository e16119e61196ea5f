/*
 * A screen with no data: the title's left item and btn_back share one listener, and a click on
 * either closes the activity.
 */
package com.app.qunadai.ui.income;

import android.view.View;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.utils.TitleBuilder;

/**
 * Shown after a withdrawal request was accepted.
 */
public class WithDrawalResActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_withdrawal_success;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("提现")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
