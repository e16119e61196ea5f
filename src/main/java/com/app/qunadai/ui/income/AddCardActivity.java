/*
 * Collects a cardholder name, a bank and a card number, and submits them as a new bank card.
 * Tapping the bank field hides the keyboard and opens a bottom popup with a wheel of banks. The
 * wheel's change listener records the picked name and index in data and cusPos, and the popup's
 * confirm button copies the choice into tv_select. The OK button validates the three inputs, turns
 * the bank text into its type and sends the request. On success the activity returns result code 5
 * with a refresh flag and closes. A single click listener serves the title, the form and the popup
 * views.
 */
package com.app.qunadai.ui.income;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.constant.MapContant;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.ArrayUtils;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TDevice;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.utils.ValidUtils;
import com.app.qunadai.widget.ClearEditText;
import com.app.qunadai.widget.wheel.BankAdapter;
import com.app.qunadai.widget.wheel.OnWheelChangedListener;
import com.app.qunadai.widget.wheel.WheelView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AddCardActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.et_card_name)
	ClearEditText et_card_name;
	@InjectView(R.id.btn_ok)
	Button btn_ok;
	@InjectView(R.id.et_card_number)
	ClearEditText et_card_number;
	@InjectView(R.id.ll_parent)
	LinearLayout ll_parent;
	@InjectView(R.id.tv_select)
	TextView tv_select;
	private PopupWindow mPopupWindow;
	/**
	 * Wheel index of the last bank picked. It stays 0 until the wheel moves, and it is 0 again when
	 * the picker opens or the first item is picked.
	 */
	private int cusPos = 0;
	/**
	 * Bank name at the last wheel index reached; it is read on confirm only when cusPos is not 0.
	 */
	private String data;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_card;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("添加银行卡")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		tv_select.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views inside the popup are given this same listener, so their ids are handled here
		// alongside the activity's own.
		switch (v.getId()) {
		case R.id.tv_select:
			TDevice.hideSoftKeyboard(getCurrentFocus());
			showPop();
			break;
		case R.id.btn_ok:
			addRequest();
			break;
		case R.id.title_left_textview:
			finish();
			break;
		case R.id.empty_layout:
			closepop();
			break;
		case R.id.tv_cancel:
			closepop();
			break;
		case R.id.btn_sumbit:
			closepop();
			tv_select.setTextColor(Color.parseColor("#808080"));
			// Index 0 shows a fixed label instead of data, because data can hold an older pick.
			// For example, pick index 3, close the popup, reopen it and confirm without moving the
			// wheel: cusPos is 0, so the fixed label appears, not the old name.
			if (0 != cusPos) {
				tv_select.setText(data);
			} else {
				tv_select.setText("工商银行");
			}
			break;
		default:
			break;
		}

	}

	// 添加银行卡请求
	private void addRequest() {

		String cardholder = et_card_name.getText().toString();
		String card_number = et_card_number.getText().toString();
		String bank = tv_select.getText().toString();
		// The checks run in the order name, bank, card number, and each returns early when it
		// fails. Nothing is sent unless all three pass.
		if (!ValidUtils.doName(cardholder, "请输入正确的持卡人姓名")){
			return;
		}
		if (!ValidUtils.selectbank(bank)){
			return;
		}
		if (!ValidUtils.doEmpty(card_number, "请输入您的卡号")){
			return;
		}
		// The bank text shown in tv_select is turned into the type value the request carries,
		// using MapContant.mapBank.
		String type = ArrayUtils.valueGetKey(MapContant.mapBank, bank);
		request(cardholder, type, card_number);
	}

	private void request(String name, String type, String number) {
		RequestCallback<Respond<String>> callback = new RequestCallback<Respond<String>>() {

			@Override
			public void onSuccess(Respond<String> result) {
				Intent intent = new Intent();
				intent.putExtra("refresh", true);
				// Result code 5 with refresh set to true tells the calling screen that a card was
				// added.
				setResult(5, intent);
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
		myRequest.setdialogTitle("正在提交");
		myRequest.addBank(name, type, number);

	}

	private void closepop() {
		// mPopupWindow is created only in showPop, and every caller of this method is a view
		// inside that popup, so the field is set by the time this runs.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	@SuppressLint("InflateParams")
	private void showPop() {
		View popView = getLayoutInflater().inflate(R.layout.pop_bank_layout,
				null);
		mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Besides dimming, a background drawable is what lets outside touches dismiss a
		// PopupWindow on older platform releases.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mPopupWindow.setBackgroundDrawable(dw);
		// Every call builds a new popup with the wheel back at item 0, and cusPos goes back to 0
		// with it. data keeps its value from earlier picks.
		mPopupWindow.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
		Button btn_sumbit = (Button) popView.findViewById(R.id.btn_sumbit);
		WheelView picker = (WheelView) popView.findViewById(R.id.wheel_view);
		popView.findViewById(R.id.empty_layout).setOnClickListener(this);
		popView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		btn_sumbit.setOnClickListener(this);
		BankAdapter adapter = new BankAdapter(this);
		picker.setAdapter(adapter);
		picker.setCyclic(false);
		// This is reset together with cusPos so that the stored index matches the wheel that is
		// shown.
		picker.setCurrentItem(0);
		cusPos = 0;
		picker.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The name comes from R.array.WheelArrayDefault at the new index, so data names
				// the row shown only if this array and BankAdapter list the banks in the same
				// order.
				String[] bank = getResources().getStringArray(
						R.array.WheelArrayDefault);
				data = bank[newValue];
				cusPos = newValue;

			}
		});
	}
}
