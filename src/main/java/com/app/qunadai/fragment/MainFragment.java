/*
 * Runs the app's home screen: it shows the logged-in user's name, avatar and account amounts,
 * tracks a city from Baidu location or a city picker, and submits one of two loan application
 * forms. The radio group picks which form is visible and, through isHelp, which one btn_ok
 * submits. Login state is read from DataManager in initView and on every onResume. While logged
 * in, the screen fetches the unread message count each time but fetches the total only until
 * isLoading is set. Location listening is registered in onStart, started in onResume and removed
 * in onStop, and each location fix or city pick recomputes cityid, which both submissions send.
 */
package com.app.qunadai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.CityList;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseFragment;
import com.app.qunadai.bean.CustAccount;
import com.app.qunadai.constant.ContantValue;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.service.LocationService;
import com.app.qunadai.ui.ApplySuccessActivity;
import com.app.qunadai.ui.HelpLoanActivity;
import com.app.qunadai.ui.MessagesActivity;
import com.app.qunadai.ui.MicroloansActivity;
import com.app.qunadai.ui.SelfLoanActivity;
import com.app.qunadai.ui.WebCustomerActivity;
import com.app.qunadai.ui.personal.InviteActivity;
import com.app.qunadai.ui.personal.LoginActivity;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TDevice;
import com.app.qunadai.utils.ValidUtils;
import com.app.qunadai.widget.CircleImageView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
	@InjectView(R.id.main_img_messages)
	ImageView img_messages;
	@InjectView(R.id.tv_hongb)
	TextView tv_hongb;
	@InjectView(R.id.tv_yongjin)
	TextView tv_yongjin;
	@InjectView(R.id.radioGroup)
	RadioGroup radioGroup;
	@InjectView(R.id.tv_name)
	TextView tv_name;
	@InjectView(R.id.tv_loan_way)
	TextView tv_loan_way;
	@InjectView(R.id.et_phone)
	EditText et_phone;
	@InjectView(R.id.tv_loacl)
	TextView tv_loacl;
	@InjectView(R.id.et_name)
	EditText et_name;
	@InjectView(R.id.img_cir)
	CircleImageView img_cir;
	@InjectView(R.id.et_ed_b)
	EditText et_ed_b;
	@InjectView(R.id.ll_self_loan_intro)
	LinearLayout ll_self_loan_intro;
	@InjectView(R.id.tv_login)
	TextView tv_login;
	@InjectView(R.id.et_ed)
	EditText et_ed;
	@InjectView(R.id.tv_customer)
	TextView tv_customer;
	@InjectView(R.id.ll_bandai)
	LinearLayout ll_bandai;
	@InjectView(R.id.rl_fxd)
	RelativeLayout rl_fxd;
	@InjectView(R.id.ll_help_loan_intro)
	LinearLayout ll_help_loan_intro;
	@InjectView(R.id.main_ly_message)
	LinearLayout ly_message;
	@InjectView(R.id.et_name_b)
	EditText et_name_b;
	@InjectView(R.id.et_phone_b)
	EditText et_phone_b;
	@InjectView(R.id.btn_ok)
	Button btn_ok;
	@InjectView(R.id.tv_total_money)
	TextView tv_total_money;
	@InjectView(R.id.ll_zidai)
	LinearLayout ll_zidai;
	@InjectView(R.id.tv_invite)
	TextView tv_invite;
	/**
	 * False means the left form (et_name, et_phone, et_ed) and true means the right form (the _b
	 * fields). Only onCheckedChanged changes it.
	 */
	private boolean isHelp = false;
	/**
	 * Once true, showInfor stops fetching the total on each resume. It is set after a success or
	 * after the "数据获取异常" failure, and cleared at logout.
	 */
	private boolean isLoading = false;
	/**
	 * Taken from the application in onStart, so onResume and onStop rely on onStart having run
	 * first.
	 */
	private LocationService locationService;
	private String locatedCity;
	private BadgeView badgeView;
	private String count;
	private String cityname;
	/**
	 * Null until the user picks a city in CityList; once set, it wins over every later location
	 * fix.
	 */
	private String pickedCity;
	/**
	 * Written as 0 before opening CityList; onActivityResult reads its own parameter of the same
	 * name, not this field.
	 */
	private int requestCode;
	private int messageCount;
	private String murl;
	/**
	 * Starts empty and becomes "" again whenever getCityId finds no match, so a submission can go
	 * out with an empty city id.
	 */
	private String cityid="";

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main;
	}

	@Override
	public void initView(View view) {
		// Fills or blanks the user area before the listeners are attached; onResume repeats this,
		// so login changes made on other screens show up on return.
		showInfor(DataManager.isLogin());
		radioGroup.setOnCheckedChangeListener(this);
		btn_ok.setOnClickListener(this);
		ll_self_loan_intro.setOnClickListener(this);
		ll_help_loan_intro.setOnClickListener(this);
		tv_customer.setOnClickListener(this);
		tv_invite.setOnClickListener(this);
		tv_login.setOnClickListener(this);
		tv_loan_way.setOnClickListener(this);
		img_messages.setOnClickListener(this);
		tv_loacl.setOnClickListener(this);
		// The badge is attached to the messages icon here and is only written by getNoticeCount's
		// success callback.
		badgeView = new BadgeView(getActivity());
		badgeView.setTargetView(img_messages);
		// The tip icon is 13 dp square and the other two are 15 dp, each with a right arrow.
		setDrawable(tv_loan_way, 13, R.drawable.ico_tishi720);
		setDrawable(tv_customer, 15, R.drawable.ico_kf720);
		setDrawable(tv_invite, 15, R.drawable.ico_yaoqing720);
	}
	/**
	 * 未读消息
	 * @param receive_uid
	 */
    private void getNoticeCount(String receive_uid) {
		
    	// The count arrives as a string in Respond.getDatas(); a null payload leaves the badge as
    	// it was.
    	RequestCallback<Respond<String>> callback=new RequestCallback<Respond<String>>() {
    		
    		@Override
    		public void onSuccess(Respond<String> result) {
				if (result.getDatas()!=null) {
					count=result.getDatas();
					messageCount =Integer.parseInt(count);
					if (messageCount == 0) {
						badgeView.setText("0");
					} else {
						badgeView.setText(count);
					}
				}
			
			
			}
    		@Override
    		public Respond<String> parseJson(String jsonStr) {
    			  Type type = new TypeToken<Respond<String>>() {
    	            }.getType();
    	         return JSONParse.jsonToObject(jsonStr, type);
    		}
    		
		};
    	MyRequest<String> myRequest=new MyRequest<String>(getActivity(),callback);
        myRequest.getNoticeCount(receive_uid);
		
	}

	/**
	 * Puts res on the left of textView as a value-dp square and ico_right720 on the right at its
	 * minimum size.
	 */
	private void setDrawable(TextView textView, int value, int res) {

		Drawable drawable = getResources().getDrawable(res);
		Drawable drawablecompound = getResources()
				.getDrawable(R.drawable.ico_right720);
		// setCompoundDrawables draws nothing for a drawable without bounds, so both bounds are set
		// first. For example, value 15 becomes TDevice.Dp2Px(15) pixels on each side.
		drawable.setBounds(0, 0, TDevice.Dp2Px(getActivity(), value),
				TDevice.Dp2Px(getActivity(), value));
		drawablecompound.setBounds(0, 0,
				drawablecompound.getMinimumWidth(),
				drawablecompound.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, drawablecompound, null);

	}

	/**
	 * With login true, it copies the user's name, avatar, commission and red amounts, and prefills
	 * the left form's name and phone. Otherwise it puts "--" placeholders and the default head
	 * image back.
	 */
	private void showInfor(boolean login) {

		if (login) {
			tv_login.setVisibility(View.GONE);
			tv_name.setVisibility(View.VISIBLE);
			// Assumes DataManager.getUser() and its getCust() are non-null whenever login is true.
			String cust_name = DataManager.getUser().getCust().getCust_name();
			String avatar = DataManager.getUser().getCust().getAvatar();
			tv_name.setText(cust_name);
			ImageLoader.getInstance().displayImage(avatar, img_cir);
			tv_yongjin.setText(DataManager.getUser().getCommis_amt());
			tv_hongb.setText(DataManager.getUser().getRed_amt());
			et_name.setText(DataManager.getUser().getCust().getCust_name());
			et_phone.setText(DataManager.getUser().getCust().getMobile_phone());
			getNoticeCount(DataManager.getUser().getCust().getCust_id());
			
			// After a load the total is not fetched again until a logout; later resumes keep the
			// shown value.
			if (!isLoading) {
				getCountInfor();
			}
		} else {
			tv_login.setVisibility(View.VISIBLE);
			tv_name.setVisibility(View.GONE);
			tv_total_money.setText("--");
			// Clearing the flag here makes the next logged-in showInfor fetch the total again.
			isLoading = false;
			tv_yongjin.setText("--");
			tv_hongb.setText("--");
			img_cir.setImageResource(R.drawable.head720);
			et_name.setText("");
			et_phone.setText("");
		}
	}

	// 获取自贷金总额
	private void getCountInfor() {

		// Only two outcomes set isLoading: a success, or a failure with exactly the reason
		// "数据获取异常". Other failures toast the reason and leave the next resume free to retry.
		RequestCallback<Respond<CustAccount>> requestCallback = new RequestCallback<Respond<CustAccount>>() {

			@Override
			public Respond<CustAccount> parseJson(String jsonStr) {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String status = jsonObject.getString("status");
					// getJSONObject throws JSONException when "data" is missing or not an object;
					// the catch turns that into a null result, just like a status other than "0".
					JSONObject object = jsonObject.getJSONObject("data");
					if ("0".equals(status) && object != null) {
						Type type = new TypeToken<Respond<CustAccount>>() {
                        }.getType();
						return JSONParse.jsonToObject(jsonStr, type);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void onFail(Context mCtxt, String strReason) {
				// This one reason counts as a finished load showing 0.00, so it is not requested
				// again; any other reason is only shown as a toast.
				if ("数据获取异常".equals(strReason)) {
					tv_total_money.setText("0.00");
					isLoading = true;
				} else {
					AppContext.showToastShort(strReason);
				}
			};

			@Override
			public void onSuccess(Respond<CustAccount> result) {
				// Assumes getDatas() is non-null on success, since getAmt() is called on it
				// directly.
				tv_total_money.setText(result.getDatas().getAmt());
				isLoading = true;
			}

		};
		MyRequest<CustAccount> request = new MyRequest<CustAccount>(
				getActivity(), requestCallback);
		request.getCountInfor();

	}

	@Override
	public void onStart() {
		super.onStart();
		// -----------location config ------------
		locationService = getApplication().locationService;
		// 获取locationservice实例
		locationService.registerListener(mListener);
		// 注册监听
		int type = getActivity().getIntent().getIntExtra("from", 0);
		// The "from" extra chooses the option set: a missing extra or 0 uses the default client
		// option, 1 uses getOption(), and any other value leaves the current option in place.
		if (type == 0) {
			locationService.setLocationOption(locationService
					.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Started on every resume and stopped in onStop, so fixes arrive only while the fragment
		// is visible.
		locationService.start();
		showInfor(DataManager.isLogin());

	}

	@Override
	public void onStop() {
		// The listener is removed before the service stops, and onStart registers it again on the
		// next start.
		locationService.unregisterListener(mListener); // 注销掉监听
		locationService.stop(); // 停止定位服务
		super.onStop();
	}

	/**
	 * Runs for each location result and keeps tv_loacl, cityname and cityid in step.
	 */
	private BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A city the user picked overrides the located one, both for the label and for cityid.
			if (location != null && location.getLocType() != BDLocation.TypeServerError
					&& location.getCity() != null) {
				locatedCity = location.getCity().toString();
				if (pickedCity != null) {
					cityname = pickedCity;
				} else {
					cityname = locatedCity;
				}

				tv_loacl.setText(cityname);
				cityid = getCityId(cityname);

			} else if (pickedCity != null) {
				cityname = pickedCity;
				cityname = tv_loacl.getText().toString();
				cityid = getCityId(cityname);
			} else {
				// With neither a fix nor a pick, only the label changes; cityid keeps its previous
				// value, which is "" on first use.
				tv_loacl.setText("厦门");
			}

		}

	};

	/**
	 * ContantValue.ARRAY_CITY and ARRAY_CITY_ID are parallel: group i's name array and id array
	 * line up entry by entry. If city is entry 2 of ARRAY_CITY[1]'s strings, the result is entry 2
	 * of ARRAY_CITY_ID[1]'s strings.
	 */
	private String getCityId(String city) {
		List<String> temp;
		// The first exact, case-sensitive match wins, so a name listed in two groups resolves to
		// the earlier group's id.
		for (int i = 0; i < ContantValue.ARRAY_CITY.length; i++) {
			temp = Arrays.asList(getResources().getStringArray(ContantValue.ARRAY_CITY[i]));
			for (int j = 0; j < temp.size(); j++) {				
				if (temp.get(j).equals(city)) {
					List<String> cityidlist = Arrays.asList(getResources().getStringArray(ContantValue.ARRAY_CITY_ID[i]));
					return cityidlist.get(j);
				}
			}
		}


		// No group holds the name, including a null city; callers store this "" in cityid as is.
		return "";
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// isHelp picks the form and request: the left form goes through requestSelf and
			// applyRequestS, the right form through requestHelp and applyRequest.
			if (!isHelp) {
				requestSelf();
			} else {
				requestHelp();
			}

			break;
		case R.id.tv_loacl:
			requestCode = 0;
			Intent mainPage = new Intent(getActivity(), CityList.class);
			// locatedCity is null until a location fix arrives, so CityList may receive a null
			// "addr".
			mainPage.putExtra("addr", locatedCity);
			this.startActivityForResult(mainPage, requestCode);
			break;
		case R.id.main_img_messages:
			// Messages and invite need a logged-in user; otherwise a toast shows and the login
			// screen opens.
			if (!DataManager.isLogin()) {
				AppContext.showToastShort("请先登录");
				jump(LoginActivity.class);
			} else {
				jump(MessagesActivity.class);
			}

			break;

		case R.id.tv_login:
			jump(LoginActivity.class);
			break;
		case R.id.tv_loan_way:
			jump(MicroloansActivity.class);
			break;
		case R.id.ll_self_loan_intro:
			jump(SelfLoanActivity.class);
			break;
		case R.id.ll_help_loan_intro:
			jump(HelpLoanActivity.class);
			break;
		case R.id.tv_customer:
			jump(WebCustomerActivity.class);
			break;
		case R.id.tv_invite:
			if (DataManager.isLogin()) {
				jump(InviteActivity.class);
			} else {
				AppContext.showToastShort("请先登录");
				jump(LoginActivity.class);
			}

			break;
		default:
			break;
		}
	}

	// B贷
	private void requestHelp() {
		String name = et_name_b.getText().toString();
		String phone = et_phone_b.getText().toString();
		String ed = et_ed_b.getText().toString();
		String realamt="";
		// doNameb and dophone run before the amount is looked at, so their checks come first.
		if (ValidUtils.doNameb(name) && ValidUtils.dophone(phone)) {
			if (ValidUtils.doEmpty(ed, "请输入您的贷款额度")) {
				int amt;
				try {
					amt = Integer.valueOf(ed);
				} catch (NumberFormatException e) {
					AppContext.showToastShort("请输入您的贷款额度");
					return;
				}
				// Amounts up to 10000 are read as units of ten thousand and larger ones as the
				// full figure: "5" sends 50000, "10000" sends 100000000 and "20000" sends 20000.
				if (amt>10000) {
					realamt = String.valueOf(amt);
				} else {
					realamt = String.valueOf(amt*10000);
				}
				// Needs a logged-in user for the cust id; onCheckedChanged shows this form only
				// after a login check.
				applyRequest(phone, name, realamt, cityid, DataManager.getUser()
						.getCust().getCust_id());
			}
		}

	}

	// 属于自己
	private void requestSelf() {
		String name = et_name.getText().toString();
		String phone = et_phone.getText().toString();
		String ed = et_ed.getText().toString();
		String sum;
		// Same validation and amount rule as requestHelp, but it uses doName with its own message
		// and needs no user id.
		if (ValidUtils.doName(name, "请输入正确的姓名") && ValidUtils.dophone(phone)) {
			if (ValidUtils.doEmpty(ed, "请输入您的贷款额度")) {
				int amt;
				try {
					amt = Integer.valueOf(ed);
				} catch (NumberFormatException e) {
					AppContext.showToastShort("请输入您的贷款额度");
					return;
				}
				// For example, "3" is sent as "30000" and "15000" as "15000".
				if (amt>10000) {
					sum = String.valueOf(amt);
				} else {
					sum = String.valueOf(amt*10000);
				}
				applyRequestS(phone, name, sum);
			}

		}

	}

	/**
	 * Sends cityid as it stands when the response comes back, not as it was when the form was
	 * checked.
	 */
	private void applyRequestS(String phone, String name, String sum) {
		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {

			@Override
			public Respond<String> parseJson(String jsonStr) {

				Type type = new TypeToken<Respond<String>>() {
                }.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<String> result) {
				// A response with isSuccess() false keeps the entered values and shows the
				// server's message.
				if (result.isSuccess()) {
					jump(ApplySuccessActivity.class);
					et_name.setText("");
					et_phone.setText("");
					et_ed.setText("");
				} else {
					AppContext.showToastShort(result.getMessage().toString());
				}

			}
		};
		MyRequest<String> mRequest = new MyRequest<String>(getActivity(),
				requestCallback);
		mRequest.subMit(phone, name, sum, cityid);
	}

	/**
	 * Unlike applyRequestS, the city and customer id arrive as parameters and go to the
	 * five-argument subMit.
	 */
	private void applyRequest(String phone, String name, String sum,
			String city, String id) {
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
					jump(ApplySuccessActivity.class);
					et_name_b.setText("");
					et_phone_b.setText("");
					et_ed_b.setText("");
				} else {
					AppContext.showToastShort(result.getMessage().toString());
				}
			}
		};
		MyRequest<String> mRequest = new MyRequest<String>(getActivity(),
				requestCallback);
		mRequest.subMit(phone, name, sum, city, id);
	}

	/**
	 * Opens clz as a new activity on top of the host activity, without extras.
	 */
	private void jump(Class<?> clz) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		startActivity(intent);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		// The left tab is always allowed and shows the left form.
		case R.id.tab_left:
			isHelp = false;
			ll_zidai.setVisibility(View.VISIBLE);
			ll_bandai.setVisibility(View.GONE);
			break;
		case R.id.tab_right:
			// isHelp becomes true before the login check, so a logged-out user is sent back to the
			// first radio button and to the login screen.
			isHelp = true;
			if (DataManager.isLogin()) {
				ll_zidai.setVisibility(View.GONE);
				ll_bandai.setVisibility(View.VISIBLE);
			} else {
			    // Re-checking the group's first child sends the selection back to the left side
			    // before the login screen opens.
			    RadioButton radioButton= (RadioButton) radioGroup.getChildAt(0);
				radioButton.setChecked(true);
				AppContext.showToastShort("请先登录");
				jump(LoginActivity.class);
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns no data, which leaves the city and pickedCity unchanged.
		if (null != data) {
			// 0 is the request code used when opening CityList in onClick.
			switch (requestCode) {

			case 0:
				// Kept in pickedCity so later location fixes go on showing this choice.
				pickedCity = data.getStringExtra("name");
				// 获取cityCode
				tv_loacl.setText(pickedCity);
				// The label and cityid change together, so the next submission uses the picked
				// city's id, or "" if getCityId does not know the name.
				cityid = getCityId(pickedCity);
				break;
			default:
				break;
			}
		}

	}
}
