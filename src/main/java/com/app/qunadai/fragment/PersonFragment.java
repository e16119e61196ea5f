/*
 * Shows the logged-in user's name, phone and avatar, and routes taps on its menu rows. Rows open
 * other activities, show a customer-service popup or confirm logout. Tapping the avatar offers
 * camera or gallery, and the chosen image flows through onActivityResult to uploadAvatar, which
 * uploads the file, then to modifyAvatar, which saves the returned address and updates the cached
 * user and the image. The host activity must implement IBtnCallListener; logout clears the user
 * and calls its jump().
 */
package com.app.qunadai.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseFragment;
import com.app.qunadai.dialog.ActionSheetDialog;
import com.app.qunadai.dialog.BaseAnimatorSet;
import com.app.qunadai.dialog.NormalDialog;
import com.app.qunadai.interf.IBtnCallListener;
import com.app.qunadai.interf.OnBtnClickL;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.ui.loan.BankCardActivity;
import com.app.qunadai.ui.loan.MyLoanActivity;
import com.app.qunadai.ui.personal.AboutActivity;
import com.app.qunadai.ui.personal.InviteActivity;
import com.app.qunadai.ui.personal.SetWithdrawalsActivity;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.FileUtil;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.PhoneUitls;
import com.app.qunadai.utils.SysUtil;
import com.app.qunadai.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class PersonFragment extends BaseFragment implements IBtnCallListener {
	@InjectView(R.id.ll_withdrawals)
	LinearLayout ll_withdrawals;
	@InjectView(R.id.ll_about)
	LinearLayout ll_about;
	@InjectView(R.id.ll_card)
	LinearLayout ll_card;
	@InjectView(R.id.tv_name)
	TextView tv_name;
	@InjectView(R.id.ll_parent)
	LinearLayout ll_parent;
	@InjectView(R.id.ll_customer)
	LinearLayout ll_customer;
	@InjectView(R.id.ll_my_loan)
	LinearLayout ll_my_loan;
	@InjectView(R.id.tv_mobile_phone)
	TextView tv_mobile_phone;
	@InjectView(R.id.ll_invite)
	LinearLayout ll_invite;
	@InjectView(R.id.img_cir)
	CircleImageView img_cir;
	@InjectView(R.id.ll_exit)
	LinearLayout ll_exit;
	private BaseAnimatorSet bas_in;
	private BaseAnimatorSet bas_out;
	/**
	 * The host activity, cast in onAttach and used only when the user confirms logout.
	 */
	private IBtnCallListener mbtnListener;

	@Override
	public void onAttach(Activity activity) {
		try {
			// Casting here makes a host that lacks the interface fail as soon as the fragment
			// attaches rather than at logout; the rethrown ClassCastException carries the
			// activity's text.
			mbtnListener = (IBtnCallListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implementmbtnListener");
		}
		super.onAttach(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_person;
	}

	@Override
	public void initData() {
		// The injected views are used here, so they must be bound before initData runs; each click
		// comes back to onClick below.
		ll_my_loan.setOnClickListener(this);
		ll_about.setOnClickListener(this);
		ll_exit.setOnClickListener(this);
		ll_invite.setOnClickListener(this);
		ll_withdrawals.setOnClickListener(this);
		ll_card.setOnClickListener(this);
		ll_customer.setOnClickListener(this);
		img_cir.setOnClickListener(this);
        refreshUi();
	}

	/**
	 * 刷新动作
	 */
	private void refreshUi() {
		// Without a logged-in user the texts and image keep what the layout gives them.
		if (DataManager.isLogin()) {
			String name = DataManager.getUser().getCust().getCust_name();
			String avatar = DataManager.getUser().getCust().getAvatar();
			tv_name.setText(name);
			tv_mobile_phone.setText(DataManager.getUser().getCust()
					.getMobile_phone());
			ImageLoader.getInstance().displayImage(avatar, img_cir);
		}
	}

	@Override
	public void onResume() {
		// Does not call refreshUi, so name, phone and avatar are set only in initData, and the
		// avatar is set again after a change in modifyAvatar.
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id; each case matches one listener set in initData, and any other
		// id does nothing.
		switch (v.getId()) {
		case R.id.img_cir:
			showDialog();
			break;
		case R.id.ll_my_loan:
			jump(MyLoanActivity.class);
			break;
		case R.id.ll_invite:
			jump(InviteActivity.class);
			break;
		case R.id.ll_card:
			jump(BankCardActivity.class);
			break;
		case R.id.ll_withdrawals:
			jump(SetWithdrawalsActivity.class);
			break;
		case R.id.ll_customer:
			showPopwindow();
			break;
		case R.id.ll_about:
			jump(AboutActivity.class);
			break;
		case R.id.ll_exit:
			exit();
			break;
		default:
			break;
		}
	}

	private void showDialog() {
		// The sheet cannot be dismissed with back but does close on a touch outside it; its two
		// items lead to takePic and getPic.
		new ActionSheetDialog(getActivity()).builder().setCancelable(false)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								takePic();
							}
						})
				.addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Gray,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								getPic();
							}
						}).show();
	}

	/**
	 * Kept in a field because the camera writes to this file and may return no data Intent;
	 * onActivityResult falls back to it.
	 */
	private Uri fileUri;
	public static final String SAVED_IMAGE_DIR_PATH = "qunadai/image";
	/**
	 * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
	 */
	public static final int REQUEST_CODE_PICK_IMAGE = 1001;
	public static final int REQUEST_CODE_CAMERA = 1002;
	private void takePic() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		FileUtil.getInstance().createSDDir(SAVED_IMAGE_DIR_PATH);
		// Naming by the current time in milliseconds puts each photo in a new file under
		// SAVED_IMAGE_DIR_PATH.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = FileUtil.getInstance().createFileInSDCard(
				SAVED_IMAGE_DIR_PATH, fileName);
		fileUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	private void getPic() {
		Intent intent_pic = new Intent(Intent.ACTION_GET_CONTENT);
		intent_pic.setType("image/*");
		startActivityForResult(
				Intent.createChooser(intent_pic, "选择图片"),
				REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * 显示popwindow
	 */
	@SuppressLint("InflateParams")
	private void showPopwindow() {
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.pop_customer_layout, null);
		// Fills the screen, so the empty area of pop_customer_layout acts as a backdrop that
		// closes the popup when tapped; it is shown at the bottom of ll_parent.
		final PopupWindow popupWindow = new PopupWindow(contentView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
		contentView.findViewById(R.id.activity_share_empty).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
		contentView.findViewById(R.id.txt_cancel).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
		contentView.findViewById(R.id.ll_call).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Places the call first, then closes the popup.
						PhoneUitls.takecall("4001234567", getActivity());
						popupWindow.dismiss();
					}
				});
	}

	private void exit() {
		final NormalDialog dialog = new NormalDialog(getActivity());
		dialog.isTitleShow(false)
				.bgColor(Color.parseColor("#ffffff"))
				.cornerRadius(5)
				.content("确认退出登录？")
				.contentGravity(Gravity.CENTER)
				.contentTextColor(Color.parseColor("#383838"))
				.dividerColor(Color.parseColor("#DCDCDC"))
				.btnTextSize(15.5f, 15.5f)
				.btnTextColor(Color.parseColor("#8a000000"),
						Color.parseColor("#32cdc5"))
				.btnPressColor(Color.parseColor("#E3E3E3"))
				.widthScale(0.85f)
				.showAnim(bas_in)
				.dismissAnim(bas_out)
				.show();

		// The left button only closes the dialog; the right one clears the stored user, tells the
		// host through jump() and then closes.
		dialog.setOnBtnClickL(new OnBtnClickL() {// left button listen
					@Override
					public void onBtnClick() {
						dialog.dismiss();

					}
				}, new OnBtnClickL() {// right button listen
					@Override
					public void onBtnClick() {
						DataManager.setUser(null);
						mbtnListener.jump();
						dialog.dismiss();
					}
				});
	}

	/**
	 * Starts the given activity with no extras.
	 */
	private void jump(Class<?> clz) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		startActivity(intent);
	}

	/**
	 * Required by IBtnCallListener, which this fragment also implements; here it does nothing.
	 */
	@Override
	public void jump() {
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri mUri = null;
		// Cancelled results are ignored. With RESULT_OK and any other request code, mUri stays
		// null and uploadAvatar shows the unsupported-type toast.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_PICK_IMAGE) {
				mUri = data.getData();
			} else if (requestCode == REQUEST_CODE_CAMERA) {
				// The camera was given EXTRA_OUTPUT, so a returned data Uri is used when present
				// and the file from takePic otherwise.
				if (data != null) {
					if (data.getData() != null) {
						mUri = data.getData();
					}
				}
				if (mUri == null) {
					mUri = fileUri;
				}
			}
			uploadAvatar(mUri);
		}
	}

	/**
	 * 图片上传
	 * 
	 * @param uri
	 */
	private void uploadAvatar(final Uri uri) {
		Log.e("头像:::", "" + uri);
		String Path = null;
		// A null uri only shows a toast and sends nothing.
		if (uri != null) {
			RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {
				@Override
				public Respond<String> parseJson(String jsonStr) {
					// Parses into the raw Respond class, so datas keeps whatever type the JSON
					// gives it and is later read back with toString.
					return JSONParse.jsonToBean(jsonStr, Respond.class);
				}

				@Override
				public void onSuccess(Respond<String> result) {
					// On success, the server's datas value, the uploaded image address, goes to
					// modifyAvatar together with the local uri.
					if (result.isSuccess()) {
						// 上传成功后上传地址修改到数据库
						modifyAvatar(result.getDatas().toString(), uri);
					} else {
						AppContext
								.showToastShort(result.getMessage());
					}
				}

				@Override
				public void onFail(Context c, String errorMsg) {
					AppContext.showToastShort(errorMsg);
				}
			};
			MyRequest<String> request = new MyRequest<String>(getActivity(),
					requestCallback);
			request.setdialogTitle("正在提交");
			// The content or file uri is turned into a file path so that the file itself can be
			// uploaded.
			Path = SysUtil.getRealFilePath(getActivity(), uri);
			request.upAvatar(new File(Path));
		}else{
			AppContext.showToastShort("不支持的图片类型");
		}
	}

	/**
	 * 上传地址修改到数据库
	 */
	private void modifyAvatar(final String avatar, final Uri uri) {
		RequestCallback<Respond<String>> requestCallback = new RequestCallback<Respond<String>>() {
			@Override
			public Respond<String> parseJson(String jsonStr) {
				return JSONParse.jsonToBean(jsonStr, Respond.class);
			}

			@Override
			public void onSuccess(Respond<String> result) {
				// The cached user changes only once this second call succeeds. Its avatar is set,
				// the same user is stored again through setUser, and the image shows the local uri
				// rather than loading the uploaded address.
				if (result.isSuccess()) {
					  AppContext.showToastShort("上传成功");
					//修改全局变量的头像变量
					DataManager.getUser().getCust().setAvatar(avatar);
					DataManager.setUser(DataManager.getUser());
					ImageLoader.getInstance().displayImage(uri.toString(), img_cir);
				} else {
					AppContext
							.showToastShort(result.getMessage().toString());
				}
			}

			@Override
			public void onFail(Context c, String errorMsg) {
				AppContext.showToastShort(errorMsg);
			}
		};
		MyRequest<String> request = new MyRequest<String>(getActivity(),
				requestCallback);
		request.setdialogTitle("正在提交");
		// addUrl sends the uploaded address, and the reply decides whether the cached user is
		// changed.
		request.addUrl(avatar);
	}
}
