/*
 * Withdraws money from the wallet to a single bank card passed in by the caller. init starts a
 * balance request, and its reply fills amtT and the available-amount text. initView reads the Card
 * from the "cardinfor" extra and shows its bank name, logo, holder and last four digits. Tapping
 * OK checks the typed amount against amtT and, if it passes, sends a withdrawal for that card,
 * then opens WithDrawalResActivity and closes this screen.
 */
package com.app.qunadai.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.bean.Card;
import com.app.qunadai.bean.CustAccount;
import com.app.qunadai.constant.MapContant;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.ArrayUtils;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.widget.ClearEditText;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.et_card_money)
	ClearEditText et_card_money;
	@InjectView(R.id.tv_wh)
	TextView tv_wh;
	@InjectView(R.id.tv_amt_all)
	TextView tv_amt_all;
	@InjectView(R.id.tv_bank_name)
	TextView tv_bank_name;
	@InjectView(R.id.img_logo)
	ImageView img_logo;
	@InjectView(R.id.tv_holder_name)
	TextView tv_holder_name;
	@InjectView(R.id.btn_ok)
	Button btn_ok;
	private Card data;
	/**
	 * Available balance parsed from the wallet reply. It stays 0 until that reply arrives, so
	 * before then any positive amount is refused.
	 */
	private float amtT;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_withdraw_layout;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		getcountInfor();
	}

	// 获取钱包余额
	private void getcountInfor() {
		RequestCallback<Respond<CustAccount>> requestCallback = new RequestCallback<Respond<CustAccount>>() {

			@Override
			public void onSuccess(Respond<CustAccount> result) {
				// The balance arrives as a string; Float.valueOf throws NumberFormatException if
				// it is not a number.
				amtT = Float.valueOf(result.getDatas().getAmt());
				tv_amt_all.setText("可提现金额" + result.getDatas().getAmt() + "元");
			}

			@Override
			public Respond<CustAccount> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<CustAccount>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}
		};
		MyRequest<CustAccount> request = new MyRequest<CustAccount>(this,
				requestCallback);
		request.getCountInfor();
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("提现")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		// The caller must supply a Card under "cardinfor", and its type must be an integer string,
		// because it is parsed twice below to pick the logo and the bank name.
		data = (Card) getIntent().getSerializableExtra("cardinfor");
		String card_number = data.getCard_number();
		int imageRes = ArrayUtils.getImageRes(MapContant.mapBankImg,
				Integer.valueOf(data.getType()), R.drawable.ico_gh720);
		tv_bank_name.setText(ArrayUtils.getvalueSingle(MapContant.mapBank,
				Integer.valueOf(data.getType())));
		// Shows at most the last four digits: "6222001234" gives "1234", while "123" is shown
		// whole.
		if (card_number.length() < 4) {
			tv_wh.setText("尾号：" + card_number);
		} else {
			tv_wh.setText("尾号："
					+ card_number.substring(card_number.length() - 4,
							card_number.length()));
		}
		img_logo.setImageResource(imageRes);
		tv_holder_name.setText(data.getCardholder());
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			String amt = et_card_money.getText().toString();
			// Empty text and text that Float cannot parse both give the same prompt. For example,
			// "12.5" parses, and passes only if amtT is at least 12.5.
			if (!"".equals(amt)) {
				float total;
				try {
					total = Float.valueOf(amt);
				} catch (NumberFormatException e) {
					AppContext.showToastShort("请输入提现金额");
					return;
				}
				if (total > amtT) {
					AppContext.showToastShort("提现金额不能大于可提现金额");
					return;
				}
				// The typed text is sent as it is, not the parsed float, so "012.50" goes out
				// unchanged.
				withdrawalsRequest(amt);
			} else {
				AppContext.showToastShort("请输入提现金额");

			}
			break;
		case R.id.title_left_textview:
			finish();
			break;
		default:
			break;
		}
	}

	// 申请提现请求
	private void withdrawalsRequest(String amt) {
		RequestCallback<Respond<String>> callback = new RequestCallback<Respond<String>>() {

			@Override
			public void onSuccess(Respond<String> result) {
				startActivity(new Intent(WithdrawActivity.this,
						WithDrawalResActivity.class));
				finish();
			}

			@Override
			public Respond<String> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<String>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}
		};
		MyRequest<String> myRequest = new MyRequest<String>(this, callback);
		myRequest.setdialogTitle("正在申请");
		// data.getId() identifies the card loaded in initView, so this must not run before
		// initView.
		myRequest.withdrawals(data.getId(), amt);

	}
}
