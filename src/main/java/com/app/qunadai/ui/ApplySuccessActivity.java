/*
 * Screen shown after an application is submitted, offering a way back or a jump to the user's
 * loans. The title bar's back text and both injected views send their clicks to the single
 * onClick, which switches on the clicked view's id.
 */
package com.app.qunadai.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.ui.loan.MyLoanActivity;
import com.app.qunadai.ui.personal.LoginActivity;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.TitleBuilder;

/**
 * 申请成功页面
 */
public class ApplySuccessActivity extends BaseActivity implements OnClickListener {
	@InjectView(R.id.tv_myload) TextView tv_myload;
	@InjectView(R.id.btn_back) Button btn_back;

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("提交成功")
				.setLeftTextOrImageListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_apply_success;
	}
	
	@Override
	public void initView() {
		tv_myload.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_textview:
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		// A logged-in user goes to MyLoanActivity; anyone else goes to LoginActivity with a
		// "please log in first" toast. In both cases this screen then finishes, so back navigation
		// never returns here.
		case R.id.tv_myload:
			if (DataManager.isLogin()){
				startActivity(new Intent(ApplySuccessActivity.this,MyLoanActivity.class));
			}else{
				startActivity(new Intent(ApplySuccessActivity.this,LoginActivity.class));
				AppContext.showToastShort("请先登录");
			}
			finish();
			break;
		}
	}
}
