/*
 * Registration screen where the user enters a phone number, a verification code, a real name, a
 * password typed twice and an optional invite code, then submits them to the server. Pressing the
 * code button first asks the server whether the phone is known, and requests a code only when that
 * check fails with the not-found message. The phone field is shared state: onClick copies it from
 * et_phone before regist or getcode reads it. A TimeCountCode tied to btn_code counts down once a
 * code is asked for.
 */
package com.app.qunadai.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

public class RegistActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.btn_ok)
	Button btn_ok;
	@InjectView(R.id.et_really_name)
	ClearEditText et_really_name;
	@InjectView(R.id.et_psw)
	ClearEditText et_psw;
	@InjectView(R.id.et_code)
	ClearEditText et_code;
	@InjectView(R.id.et_yqm)
	ClearEditText et_yqm;
	@InjectView(R.id.et_r_psw)
	ClearEditText et_r_psw;
	@InjectView(R.id.et_phone)
	ClearEditText et_phone;
	@InjectView(R.id.btn_code)
	Button btn_code;

	private TimeCountCode timer;
	private String phone;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_regist;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("注册")
				.setLeftTextOrImageListener(this);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Passes btn_code, so the views must already be injected when init runs; 60000 and 1000
		// are the total time and the step, in milliseconds, given to TimeCountCode.
		timer = new TimeCountCode(60000, 1000, btn_code);
	}

	@Override
	public void initView() {
		btn_code.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, including the back title, so regist and getcode always see the
		// current text rather than an older value.
		phone =et_phone.getText().toString();
		switch (v.getId()) {
		case R.id.btn_ok:
			regist();
			break;
		case R.id.btn_code:
			getcode();
			break;
		case R.id.title_left_textview:
			finish();
			break;
		default:
			break;
		}

	}

	private void regist(){
		String code = et_code.getText().toString();
		String name = et_really_name.getText().toString();
		String psw = et_psw.getText().toString();
		String r_psw = et_r_psw.getText().toString();
		String invite = et_yqm.getText().toString();
		// The checks run left to right and stop at the first failure, so a bad phone stops before
		// the code or the passwords are checked. The invite code is not validated and may be
		// empty.
		if(ValidUtils.dophone(phone)&&ValidUtils.docode(code)&&ValidUtils.doName(name,"请输入正确的姓名")
				&&ValidUtils.dopsw(psw)&&ValidUtils.checkAgin(psw,r_psw)){
			postRegist(psw,code,name,invite);
		}
	}
	
	private void postRegist(String psw,String code,String name,String invite){
		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<String>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> respond) {
				// Only a response flagged successful closes the screen; otherwise the server
				// message is shown and the user can edit and resubmit.
				if (respond.isSuccess()) {
					AppContext.showToastShort("注册成功");
					finish();
				} else {
					AppContext.showToastShort(respond.getMessage().toString());

				}
			}

		};
		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.setdialogTitle("正在提交");
		mRequest.setIsShow(true);
		mRequest.regist(phone, psw, code, name, invite);
	}
	
	private void getcode() {
		if (ValidUtils.dophone(phone)) {
			// The countdown starts as soon as the phone passes validation, before the server has
			// said whether the phone is already registered.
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
			public void onSuccess(Respond<String> respond) {
				// A successful check means the phone already has an account, so no code is
				// requested.
				AppContext.showToastShort("已注册的手机号");
			}

			@Override
			public void onFail(Context context, String errorMsg) {
				// Only this exact failure message, meaning the customer does not exist, leads on
				// to sending a code; this override ignores any other failure.
				if("客户不存在".equals(errorMsg)){
					requestCode(phone);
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
			public void onSuccess(Respond<String> respond) {
				Log.e("dgdafgdsffb",respond.getDatas());
			}


		};
		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.setIsShow(false);
		mRequest.getcode(phone, "0");
	
	}

}
