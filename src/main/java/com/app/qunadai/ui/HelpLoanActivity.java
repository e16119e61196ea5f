/*
 * Introduction screen whose content comes entirely from its layout. Only the title bar is set up,
 * and its left "back" text is the one click handled, which finishes the activity.
 */
package com.app.qunadai.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.utils.TitleBuilder;

/**
 * 帮贷介绍
 */
public class HelpLoanActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		
	}

	@Override
	public void initTitle() {
	
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("帮贷介绍")
				.setLeftTextOrImageListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_help_loan;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_textview:
			finish();
			break;
		}
	}

}
