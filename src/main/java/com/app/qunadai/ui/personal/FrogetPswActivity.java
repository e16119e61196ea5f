/*
 * Resets a forgotten password in two phases, each driven by a button click. The code button
 * validates the phone, starts a 60-second countdown on that button and asks the server whether the
 * account exists; a code is requested only if it does. The OK button validates the phone, code,
 * password and repeated password, then posts the reset, and success closes the screen. Every click
 * first reads the phone field into shared state, so both phases use the number shown at that
 * moment.
 */
package com.app.qunadai.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TimeCountCode;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.utils.ValidUtils;
import com.app.qunadai.widget.ClearEditText;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * describe：the logic of resetting a forgotten password
 */
public class FrogetPswActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.et_phone)
	ClearEditText et_phone;

	@InjectView(R.id.btn_ok)
	Button btn_ok;
	@InjectView(R.id.btn_code)
	Button btn_code;

	@InjectView(R.id.et_psw_c)
	ClearEditText et_r_psw;
	@InjectView(R.id.et_psw)
	ClearEditText et_psw;
	@InjectView(R.id.et_code)
	ClearEditText et_code;

	/**
	 * Countdown bound to btn_code, created in init with a 60000 ms total and a 1000 ms tick, which
	 * gives 60 ticks.
	 */
	private TimeCountCode timer;

	/**
	 * Refreshed from et_phone at the start of every onClick, before the switch, so modify, getcode
	 * and postRegist all see the current text.
	 */
	private String phone;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_froget_psw;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		timer = new TimeCountCode(60000L, 1000L, btn_code);
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("找回密码")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		btn_code.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		phone = et_phone.getText().toString();

		switch (v.getId()) {
		case R.id.btn_ok:
			modify();
			break;
		case R.id.btn_code:
			getcode();
			break;
		case R.id.title_left_textview:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void modify() {
		String code = et_code.getText().toString();
		String psw = et_psw.getText().toString();
		String r_psw = et_r_psw.getText().toString();
		// The checks short-circuit from left to right, so evaluation stops at the first rule that
		// fails. The reset is sent only when all four pass, including the check that the repeated
		// password matches.
		if (ValidUtils.dophone(phone) && ValidUtils.docode(code)
				&& ValidUtils.dopsw(psw) && ValidUtils.checkAgin(psw, r_psw)) {
			postRegist(psw, code);
		}
	}

	private void postRegist(String psw, String code) {
		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {

				Type type = new TypeToken<Respond<String>>() {
				}.getType();

				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> result) {

				if (result.isSuccess()) {
					AppContext.showToastShort("密码修改成功");
					FrogetPswActivity.this.finish();
				} else {
					AppContext.showToastShort(result.getMessage().toString());
				}

			}

			@Override
			public void onFail(Context c, String errorMsg) {
				AppContext.showToastShort(errorMsg);
			}
		};

		// Of the three requests in this class, only this reset call passes true to setIsShow; the
		// lookup and code requests pass false.
		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.setIsShow(true);
		mRequest.forgetpsw(phone, psw, code);
	}

	private void getcode() {
		if (ValidUtils.dophone(phone)) {
			// The countdown starts as soon as the phone passes validation, before the account
			// lookup answers. The button therefore counts down even when the account is then
			// reported missing.
			timer.start();
			checkUser(phone);
		}
	}

	private void checkUser(final String phone) {

		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {

				Type type = new TypeToken<Respond<String>>() {
				}.getType();

				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> result) {

				if (result.isSuccess()) {
					// The code request is chained from this callback, so it is sent only after the
					// lookup reports an existing account.
					requestCode(phone);
				} else {
					AppContext.showToastShort("客户不存在");
				}

			}

		};

		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.setIsShow(false);
		mRequest.check(phone);

	}

	private void requestCode(String phone) {

		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {

				Type type = new TypeToken<Respond<String>>() {
				}.getType();

				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> result) {

				// Only failures show a toast; a successful code request stays silent while the
				// countdown runs on the button.
				if (!result.isSuccess()) {
					AppContext.showToastShort(result.getMessage().toString());
				}

			}

			@Override
			public void onFail(Context c, String errorMsg) {
				AppContext.showToastShort(errorMsg);
			}
		};

		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.setIsShow(false);
		mRequest.getcode(phone, "1");
	}
}
