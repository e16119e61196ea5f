/*
 * Product page with a back title and a submit button. initData attaches this activity as the click
 * listener on the injected btn_sub, and onClick either finishes the activity or opens
 * WebViewActivity.
 */
package com.app.qunadai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.utils.TitleBuilder;

public class MicroloansActivity extends BaseActivity implements OnClickListener{

	@InjectView(R.id.btn_sub)	Button btn_sub;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_microloans;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setMiddleTitleText("发薪贷").setLeftText("返回")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initData() {
		btn_sub.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_textview:
			finish();
			break;
		case R.id.btn_sub:
			// Opens WebViewActivity with no extras and leaves this screen on the back stack,
			// unlike the title's back text, which finishes it.
			startActivity(new Intent(MicroloansActivity.this,WebViewActivity.class));
			break;
		}
	}
}
