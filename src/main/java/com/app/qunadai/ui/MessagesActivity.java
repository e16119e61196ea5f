/*
 * Two-tab message center listing personal messages and system notices in two XListViews, with
 * unread-count badges on the tab buttons. Both adapters wrap the same rList, so whichever tab is
 * active fills it, and both adapters are notified. The flag field (1 personal, 0 system) chooses
 * which request refresh, load-more and tab clicks issue, and response callbacks drop results that
 * don't match the current flag. current_page drives paging: requests send it, and onLoadComplete
 * clears rList on page 1 and enables load-more while pages remain.
 */
package com.app.qunadai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.app.qunadai.R;
import com.app.qunadai.adapter.PMessageAdapter;
import com.app.qunadai.adapter.XMessageAdapter;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.bean.MessageDetails;
import com.app.qunadai.bean.Messages;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TitleBuilder;
import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.app.qunadai.widget.xlist.XListView;
import com.app.qunadai.widget.xlist.XListView.IXListViewListener;

public class MessagesActivity extends BaseActivity implements
		IXListViewListener, OnClickListener, OnItemClickListener {

	private ViewSwitcher vs;
	private Button btnPersonMessage, btnxitongMessaage;
	private TextView tvNo;
	private View persionV, xitongV;
	private XListView listPerson, listXitong;
	protected PMessageAdapter pMessageAdapter;
	protected XMessageAdapter xMessageAdapter;
	private BadgeView badgeViewP,badgeViewX;
	/**
	 * Last parsed badge count and its raw text, overwritten by whichever count callback returns
	 * last.
	 */
	private int messageCount;
	private String count;
	
	/**
	 * Backing list shared by pMessageAdapter and xMessageAdapter; the code only clears and refills
	 * this one instance, so both adapters always see the same contents.
	 */
	private ArrayList<Messages> rList = new ArrayList<Messages>();
	/**
	 * Holds the most recent list request; each fetch replaces it with a new MyRequest.
	 */
	private MyRequest<MessageDetails> access;
	/**
	 * Page number sent with list requests, starting at 1; reset to 1 on refresh and on tab switch,
	 * incremented on load-more.
	 */
	protected int current_page = 1;
	/**
	 * Active tab: 1 for personal messages, 0 for system notices. It starts at 1, so the screen
	 * opens loading personal messages.
	 */
	private int flag=1;

	@Override
	public void initView() {
		vs = (ViewSwitcher) findViewById(R.id.vs);
		btnPersonMessage = (Button) findViewById(R.id.btn_person_message);
		btnxitongMessaage = (Button) findViewById(R.id.btn_xitong_message);
		listPerson = (XListView) findViewById(R.id.list_message_person);
		listXitong = (XListView) findViewById(R.id.list_message_xitong);
		tvNo = (TextView) findViewById(R.id.tv_no_message);
		persionV = findViewById(R.id.person_view);
		xitongV = findViewById(R.id.xitong_view);
		// Both tab buttons get a white background; which tab is selected is shown later through
		// text color and the persionV/xitongV strips set in onClick.
		btnPersonMessage.setBackgroundColor(Color.parseColor("#ffffff"));
		btnxitongMessaage.setBackgroundColor(Color.parseColor("#ffffff"));
		
		
		btnPersonMessage.setOnClickListener(this);
		btnxitongMessaage.setOnClickListener(this);

		// Each badge attaches to one tab button and displays that tab's count text.
		badgeViewX = new BadgeView(this);
		badgeViewX.setTargetView(btnxitongMessaage);
		badgeViewP = new BadgeView(this);
		badgeViewP.setTargetView(btnPersonMessage);
		
		initlistview();
		
		// The initial load matches flag == 1: page 1 of personal messages, plus the system-notice
		// count for the other tab's badge.
		getNoticeRecordlistP(true);
		getNoticeCountX(DataManager.getUser().getCust().getCust_id(), "系统公告");
	}

	/**
	 * Both lists start with load-more off, which onLoadComplete turns on when more pages exist,
	 * and pull-to-refresh on. This activity is the item-click and refresh/load listener for both
	 * lists.
	 */
	private void initlistview() {
		pMessageAdapter  = new PMessageAdapter(MessagesActivity.this, rList);
		listPerson.setPullLoadEnable(false);
		listPerson.setPullRefreshEnable(true);
		listPerson.setOnItemClickListener(this);
		listPerson.setXListViewListener(this);
		listPerson.setAdapter(pMessageAdapter);
		
		xMessageAdapter  = new XMessageAdapter(MessagesActivity.this, rList);
		listXitong.setPullLoadEnable(false);
		listXitong.setPullRefreshEnable(true);
		listXitong.setOnItemClickListener(this);
		listXitong.setXListViewListener(this);
		listXitong.setAdapter(xMessageAdapter);
	}

	/****************查询个人消息**********************/

	private void getNoticeRecordlistP(boolean refresh) {
		RequestCallback<Respond<MessageDetails>> requestCallback = new RequestCallback<Respond<MessageDetails>>() {

			@Override
			public void onSuccess(Respond<MessageDetails> result) {
				// The flag check discards a personal-message response that arrives after the user
				// switched to the system tab, so it cannot overwrite notices in rList.
				if (result.isSuccess() && flag == 1) {
					// Pages hold 10 items, so the server's total count is rounded up: 25 gives 25
					// % 10 = 5 > 0, so 25 / 10 + 1 = 3 pages; 20 gives 2; 0 gives 0.
					int totalPage = result.getDatas().getPage().getCount() % 10;
					if (totalPage > 0) {
						totalPage = result.getDatas().getPage().getCount() / 10 + 1;
					} else {
						totalPage = result.getDatas().getPage().getCount() / 10;
					}
					
					onLoadComplete(totalPage, result.getDatas().getList());

				}

			}


			@Override
			public Respond<MessageDetails> parseJson(String jsonStr) {
				
				// The anonymous TypeToken subclass keeps the full generic type
				// Respond<MessageDetails>, so JSONParse can build the nested objects.
				Type type = new TypeToken<Respond<MessageDetails>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}
		};

		access = new MyRequest<MessageDetails>(this, requestCallback);
		access.getNoticeRecordlist("个人消息", String.valueOf(current_page));
	}
	/*******************查询系统通知******************************/
	private void getNoticeRecordlistX(boolean refresh) {
		RequestCallback<Respond<MessageDetails>> requestCallback = new RequestCallback<Respond<MessageDetails>>() {

			@Override
			public void onSuccess(Respond<MessageDetails> result) {
				// Same page arithmetic as the personal callback; the flag == 0 check drops notice
				// responses that return after switching to the personal tab.
				if (result.isSuccess() && flag == 0) {
					int totalPage = result.getDatas().getPage().getCount() % 10;
					if (totalPage > 0) {
						totalPage = result.getDatas().getPage().getCount() / 10 + 1;
					} else {
						totalPage = result.getDatas().getPage().getCount() / 10;
					}
					
					onLoadComplete(totalPage, result.getDatas().getList());

				}

			}


			@Override
			public Respond<MessageDetails> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<MessageDetails>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}
		};

		access = new MyRequest<MessageDetails>(this, requestCallback);
		access.getNoticeRecordlist("系统公告", String.valueOf(current_page));
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("消息")
				.setLeftTextOrImageListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_detials;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 1 on the active tab, so onLoadComplete replaces rList
		// instead of appending.
		current_page = 1;
		if (flag==1) {
			getNoticeRecordlistP(true);
		}else if (flag==0) {
			getNoticeRecordlistX(true);
		}
		
		
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page; onLoadComplete then appends, because current_page is no longer
		// 1.
		current_page++;
		if (flag==1) {
			getNoticeRecordlistP(false);
		}else if (flag==0) {
			getNoticeRecordlistX(false);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_textview:
			finish();
			break;
		case R.id.btn_person_message:
			// Switching tabs empties the shared list first, resets paging, sets this tab's badge
			// to "0" and refreshes the other tab's badge count, then loads page 1 of this tab.
			rList.clear();
			btnxitongMessaage.setTextColor(Color.parseColor("#808080"));
			btnPersonMessage.setTextColor(Color.parseColor("#32cdc5"));
			persionV.setBackgroundColor(Color.parseColor("#32cdc5"));
			xitongV.setBackgroundColor(Color.parseColor("#ffffff"));
			// Undoes the empty-state layout that onLoadComplete may have set, showing only this
			// tab's list.
			tvNo.setVisibility(View.GONE);
			listPerson.setVisibility(View.VISIBLE);
			listXitong.setVisibility(View.GONE);
			flag = 1;
			current_page = 1;
			badgeViewP.setText("0");
			getNoticeCountX(DataManager.getUser().getCust().getCust_id(), "系统公告");
			getNoticeRecordlistP(true);
			break;
		case R.id.btn_xitong_message:
			// Mirror of the personal tab with flag 0: the highlight colors swap, the personal
			// badge count is fetched and system notices load.
			btnPersonMessage.setTextColor(Color.parseColor("#808080"));
			btnxitongMessaage.setTextColor(Color.parseColor("#32cdc5"));
			persionV.setBackgroundColor(Color.parseColor("#ffffff"));
			xitongV.setBackgroundColor(Color.parseColor("#32cdc5"));
			rList.clear();
			tvNo.setVisibility(View.GONE);
			listPerson.setVisibility(View.GONE);
			listXitong.setVisibility(View.VISIBLE);
			flag=0;
			current_page = 1;
			badgeViewX.setText("0");
			getNoticeCountP(DataManager.getUser().getCust().getCust_id(), "个人消息");
			getNoticeRecordlistX(true);
			break;
		}

	}
	//系统通知
	private void getNoticeCountX(String receive_uid,String type) {
		RequestCallback<Respond<String>> callback = new RequestCallback<Respond<String>>() {

			@Override
			public void onSuccess(Respond<String> result) {
				if (result.getDatas() != null) {
					count= result.getDatas();
					// The count text is parsed as an int; zero shows "0", and any other value
					// shows the raw text.
					messageCount = Integer.parseInt(count);
					if (messageCount ==0) {
						badgeViewX.setText("0");
					}else {
						badgeViewX.setText(count);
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
		MyRequest<String> countRequest = new MyRequest<String>(MessagesActivity.this, callback);
		countRequest.getNoticeCounts("系统公告", receive_uid);
	}
	//个人消息
	private void getNoticeCountP(String receive_uid,String type) {
		RequestCallback<Respond<String>> callback = new RequestCallback<Respond<String>>() {

			@Override
			public void onSuccess(Respond<String> result) {
				if (result.getDatas() != null) {
					count= result.getDatas();
					messageCount = Integer.parseInt(count);
					if ("0".equals(messageCount)) {
						badgeViewP.setText("0");
					}else {
						badgeViewP.setText(count);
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
		MyRequest<String> countRequest = new MyRequest<String>(MessagesActivity.this, callback);
		countRequest.getNoticeCounts("个人消息", receive_uid);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one before indexing rList, so a tap reported at
		// position 1 opens rList.get(0); title, id and content go as extras to
		// MessageDetialActivity.
		Intent intent = new Intent();
		intent.putExtra("title", rList.get(position-1).getTitle());
		intent.putExtra("id",  rList.get(position-1).getId());
		intent.putExtra("content",  rList.get(position-1).getContent());
		intent.setClass(MessagesActivity.this, MessageDetialActivity.class);
		MessagesActivity.this.startActivity(intent);

	}
		/**
		 * Shared completion for both tabs. It stops both lists' spinners, merges the page into
		 * rList, stamps the refresh time, sets load-more on both lists and notifies both adapters.
		 */
		public void onLoadComplete(int totalPage, List<Messages> list) {
			if (rList == null) {
				throw new NullPointerException("DataSource must be not null");
			}
			stopRefreshOrLoad();
			// Page 1 replaces the contents and later pages append; a null or empty page adds
			// nothing.
			if (current_page == 1) {
				rList.clear();
			}
			if (list != null && !list.isEmpty()) {
				rList.addAll(list);
			}
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.getDefault());
			Date date = new Date();
			listPerson.setRefreshTime(df.format(date));
			listXitong.setRefreshTime(df.format(date));
			// Load-more stays on while pages remain: with 3 total pages it is enabled after pages
			// 1 and 2 and disabled after page 3; with totalPage 0 it is off.
			if (rList != null && current_page < totalPage) {
				listPerson.setPullLoadEnable(true);
				listXitong.setPullLoadEnable(true);
			} else {
				listPerson.setPullLoadEnable(false);
				listXitong.setPullLoadEnable(false);
			}
			pMessageAdapter.notifyDataSetChanged();
			xMessageAdapter.notifyDataSetChanged();
			// With nothing to show, both lists hide and the "no message" text appears until the
			// next tab click hides it again.
			if (rList.size() == 0) {
				tvNo.setVisibility(View.VISIBLE);
				listPerson.setVisibility(View.GONE);
				listXitong.setVisibility(View.GONE);
				
			}
		}
		/**
		 * Ends any running pull-refresh or load-more animation on both lists, whichever list
		 * triggered the request.
		 */
		private void stopRefreshOrLoad() {
			listPerson.stopLoadMore();
			listPerson.stopRefresh();
			listXitong.stopLoadMore();
			listXitong.stopRefresh();
		}
	
	
}
