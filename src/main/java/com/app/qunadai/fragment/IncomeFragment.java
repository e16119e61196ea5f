/*
 * Shows the earnings screen: red-packet and commission totals, their amounts for this month, the
 * current balance, and links to the income record and withdrawal screens. initView wires the two
 * clickable TextViews, gives them 24dp left icons, then starts two independent requests.
 * getRequest fills the four income figures and getcountInfor fills the balance. The replies may
 * arrive in either order, since each callback writes only its own views. initView uses the
 * injected fields directly, so they must be bound before it runs.
 */
package com.app.qunadai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseFragment;
import com.app.qunadai.bean.CustAccount;
import com.app.qunadai.bean.IncomeD;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.ui.income.IncomedetailActivity;
import com.app.qunadai.ui.income.PresentActivity;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 收益界面
 */
public class IncomeFragment extends BaseFragment {

	@InjectView(R.id.tv_red_all)
	TextView tv_red_all; // 红包收入总额
	@InjectView(R.id.tv_yonj_all)
	TextView tv_yonj_all; // 提成
	@InjectView(R.id.tv_total)
	TextView tv_total; // 当前余额
	@InjectView(R.id.tv_month_red)
	TextView tv_month_red; // 本月收入红包收入
	@InjectView(R.id.tv_month_yj)
	TextView tv_month_yj; // 本月提成
	@InjectView(R.id.tv_wd)
	TextView tv_wd; // 提现
	@InjectView(R.id.tv_income_det)
	TextView tv_income_det;

	/**
	 * All four figures start at "0.00"; a figure the reply leaves null keeps its current value
	 * instead of being overwritten.
	 */
	private String red_all = "0.00";
	private String comm_all = "0.00";

	private String month_red = "0.00";
	private String month_comm = "0.00";

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_income;
	}

	@Override
	public void initView(View view) {
		tv_income_det.setOnClickListener(this);
		tv_wd.setOnClickListener(this);

		setDrawable(tv_income_det, 24, R.drawable.ico_txmx720);
		setDrawable(tv_wd, 24, R.drawable.ico_srmx720);
		getRequest();
		getcountInfor();
	}

	/**
	 * 获取当前余额
	 */
	private void getcountInfor() {
		RequestCallback<Respond<CustAccount>> requestCallback = new RequestCallback<Respond<CustAccount>>() {
			@Override
			public Respond<CustAccount> parseJson(String jsonStr) {

				// parseJson returns null unless status is "0" and a "data" object is present. A
				// JSONException, including one for a missing "status" or "data" key, also yields
				// null.
				String status = "";
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					status = jsonObject.getString("status");
					JSONObject object= jsonObject.getJSONObject("data");
					if ("0".equals(status)&&object!=null) {
						Type type = new TypeToken<Respond<CustAccount>>() {}.getType();
						return JSONParse.jsonToObject(jsonStr, type);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				return null;
			}

			@Override
			public void onFail(Context c, String errorMsg) {
				// The text "数据获取异常" is shown as a zero balance instead of a toast; any other
				// failure text appears as a short toast.
				if ("数据获取异常".equals(errorMsg)) {
					tv_total.setText("0.00");
				}else{
					AppContext.showToastShort(errorMsg);
				}
			}

			@Override
			public void onSuccess(Respond<CustAccount> result) {
				// The amount goes into the view as is, without the ￥ prefix the income figures
				// get.
				tv_total.setText(result.getDatas().getAmt());
			}
		};

		MyRequest<CustAccount> request = new MyRequest<CustAccount>(
				getActivity(), requestCallback);
		request.getCountInfor();
	}

	/**
	 * 获取基本信息
	 */
	private void getRequest() {

		RequestCallback<Respond<IncomeD>> callback = new RequestCallback<Respond<IncomeD>>() {
			@Override
			public void onSuccess(Respond<IncomeD> result) {

				// Each figure is replaced only when the reply carries it, so a partial reply still
				// shows the other stored values.
				if (result.getDatas().getRed() != null) {
					red_all = result.getDatas().getRed();
				}

				if (result.getDatas().getCommission() != null) {
					comm_all = result.getDatas().getCommission();
				}

				if (result.getDatas().getMonth_red() != null) {
					month_red = result.getDatas().getMonth_red();
				}

				if (result.getDatas().getMonth_commission() != null) {
					month_comm = result.getDatas().getMonth_commission();
				}

				// All four views are rewritten on every reply. For example, a first reply with red
				// "12.50" and no commission shows ￥12.50 and ￥0.00.
				tv_red_all.setText("￥" + red_all);
				tv_yonj_all.setText("￥" + comm_all);
				tv_month_red.setText("￥" + month_red);
				tv_month_yj.setText("￥" + month_comm);
			}

			@Override
			public Respond<IncomeD> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<IncomeD>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

		};

		MyRequest<IncomeD> myRequest = new MyRequest<IncomeD>(getActivity(),
				callback);
		myRequest.getIncome();
	}

	/**
	 * Builds a square icon of value dp, converted to pixels by TDevice.Dp2Px, and places it on the
	 * text's left. setCompoundDrawables draws with the bounds set here, so setBounds must come
	 * first.
	 */
	private void setDrawable(TextView textView, int value, int res) {
		Drawable drawable = getResources().getDrawable(res);
		drawable.setBounds(0, 0, TDevice.Dp2Px(getActivity(), value),
				TDevice.Dp2Px(getActivity(), value));
		textView.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	public void onClick(View v) {
		// Only the two views given this fragment as their listener arrive here; any other id falls
		// to default and does nothing.
		switch (v.getId()) {
		case R.id.tv_income_det: // 收益记录
			startActivity(new Intent(getActivity(), IncomedetailActivity.class));
			break;
		case R.id.tv_wd:// 提现
			startActivity(new Intent(getActivity(), PresentActivity.class));
			break;
		default:
			break;
		}
	}

}
