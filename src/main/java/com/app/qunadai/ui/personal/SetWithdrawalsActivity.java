/*
 * Screen for setting a withdrawal password, always for the mobile number of the user held by
 * DataManager, which must already be loaded. getcode sends a code to that number. setPassw
 * validates the typed code and has the server check it, and a KeyBoardDialog then hands the chosen
 * password from its password view to setPassRequest. The keyBoard field is shared between the
 * check callback that creates the dialog and the listener that dismisses it. A TimeCountCode on
 * btn_code counts down after a code is requested.
 */
package com.app.qunadai.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.dialog.KeyBoardDialog;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.StringUtils;
import com.app.qunadai.utils.SysUtil;
import com.app.qunadai.utils.TimeCountCode;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.utils.ValidUtils;
import com.app.qunadai.widget.ClearEditText;
import com.app.qunadai.widget.PayPasswordView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SetWithdrawalsActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.filter_edit)
	ClearEditText filter_edit;
	@InjectView(R.id.btn_code)
	Button btn_code;
	@InjectView(R.id.btn_commit)
	Button btn_commit;
	@InjectView(R.id.tv_phone)
	TextView tv_phone;

	private TimeCountCode timer;
	private KeyBoardDialog keyBoard;
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		 timer = new TimeCountCode(60000, 1000, btn_code);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_set_withdrawals;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("设置提现密码")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		btn_code.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		// The label shows the filtered form of the stored number, while every request below sends
		// the unfiltered getMobile_phone value.
		tv_phone.setText(StringUtils.dofilter(DataManager.getUser().getCust().getMobile_phone()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_code:
			this.getcode();
			break;
		case R.id.title_left_textview:
			finish();
			break;
		case R.id.btn_commit:
			setPassw();
			break;
		default:
			break;
		}
	}

	private void setPassw() {
		String code = filter_edit.getText().toString();
		// Only a code that passes ValidUtils.docode reaches the server check.
		if(ValidUtils.docode(code)){
			checkcodeRequest(code);
		}
	}

	private void checkcodeRequest(String code) {
		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<String>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> respond) {
				// The password dialog opens only after the server accepts the code; this callback
				// does nothing for a rejected code.
				if (respond.isSuccess()) {
					// getDecorViewDialog is evaluated before keyBoard is assigned, but its
					// listener runs only on user action after show, by which time keyBoard is set.
					keyBoard = new KeyBoardDialog(
							SetWithdrawalsActivity.this,
							getDecorViewDialog());
					keyBoard.show();
				}
			}

		};
		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.checkCode(DataManager.getUser().getCust().getMobile_phone(),code);
	
	}

	private View getDecorViewDialog() {
		return PayPasswordView.getInstance(this,
				new PayPasswordView.OnPayListener() {
					@Override
					public void onSurePay(String password) {
						// Dismissing and nulling keyBoard before sending means a later code check
						// builds a fresh dialog instead of reusing this one.
						keyBoard.dismiss();
						keyBoard=null;
						setPassRequest(password);
					}

					@Override
					public void onCancelPay() {
						keyBoard.dismiss();
						keyBoard=null;
					}
				}, "请设置提现密码").getView();
	}

	private void setPassRequest(String password) {
		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<String>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> respond) {
				if (respond.isSuccess()) {
					AppContext.showToastShort("设置成功");
					finish();
				}
			}

		};
		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.setdialogTitle("正在提交");
		// The password is sent with the stored mobile number, not with the code checked earlier.
		mRequest.setPass(DataManager.getUser().getCust().getMobile_phone(),
				password);
	}

	private void getcode() {
		// Only the countdown depends on connectivity; the code request below is sent either way.
		if (SysUtil.isNetworkConnected(this)) {
			timer.start();
		}
		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<String>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> respond) {
				// A successful send is silent; only a failed send shows the server's message.
				if (!respond.isSuccess()) {
					AppContext.showToastShort(respond.getMessage().toString());
				}
			}
		};
		MyRequest<String> mRequest = new MyRequest<String>(this,
				requestCallback);
		mRequest.setIsShow(false);
		mRequest.getcode(DataManager.getUser().getCust().getMobile_phone(),
				"0");
	}
}
