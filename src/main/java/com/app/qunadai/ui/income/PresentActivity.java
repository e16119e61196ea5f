/*
 * Lists withdrawal records in a pull-to-refresh list. initView connects an empty dataList to the
 * adapter and fetches once. getPresent keeps the request in accessReq, so each refresh or
 * load-more calls billDetails again on that same request and its callback. onLoadComplete merges
 * the present_all records into dataList, stops the list's spinners, stamps the refresh time and
 * shows tv_card_ts while the list is empty.
 */
package com.app.qunadai.ui.income;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.adapter.PresentAdapter;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.bean.IncomeDetails;
import com.app.qunadai.bean.Red;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.widget.xlist.XListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PresentActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	@InjectView(R.id.list_present)
	XListView list_present;
	@InjectView(R.id.tv_card_ts)
	TextView tv_card_ts;
	private PresentAdapter adapter;
	/**
	 * Page number kept in step with the list gestures: it is 1 after a refresh and goes up by one
	 * for each load-more.
	 */
	protected int current_page = 1;
	List<Red> dataList;
	/**
	 * Created in getPresent, which initView calls; onRefresh and onLoadMore use it, so they depend
	 * on initView having run first.
	 */
	private MyRequest<IncomeDetails> accessReq;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_present_layout;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("提现明细")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		dataList = new ArrayList<>();
		list_present.setDividerHeight(0);
		list_present.setPullLoadEnable(false);
		list_present.setPullRefreshEnable(true);
		list_present.setXListViewListener(this);
		adapter = new PresentAdapter(this, dataList);
		list_present.setAdapter(adapter);
		getPresent();
	}

	// 获取提现列表
	private void getPresent() {
		RequestCallback<Respond<IncomeDetails>> requestCallback = new RequestCallback<Respond<IncomeDetails>>() {

			@Override
			public Respond<IncomeDetails> parseJson(String jsonStr) {

				Type type = new TypeToken<Respond<IncomeDetails>>() {
				}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<IncomeDetails> result) {
				if (result.getDatas() != null) {
					// This call passes 1 as the page count, so with current_page at 1 the list
					// ends up with load-more turned off.
					onLoadComplete(1, result.getDatas().getPresent_all());
				}
			}
		};
		accessReq = new MyRequest<IncomeDetails>(this, requestCallback);
		accessReq.billDetails();

	}

	/**
	 * 请求结束时
	 */
	public void onLoadComplete(long totalPage, List<Red> newDatas) {
		if (dataList == null) {
			throw new NullPointerException("DataSource must be not null");
		}
		stopRefreshOrLoad();
		// Page 1 replaces the list and later pages append to it. Null or empty newDatas adds
		// nothing, so a refresh that returns nothing leaves the list empty.
		if (current_page == 1) {
			dataList.clear();
		}
		if (newDatas != null && !newDatas.isEmpty()) {
			dataList.addAll(newDatas);
		}

		// The refresh label shows the local time of this completion, formatted on each call.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		list_present.setRefreshTime(df.format(new Date()));
		// For example, current_page 1 with totalPage 1 turns load-more off, while current_page 1
		// with totalPage 3 would turn it on.
		if (dataList == null || current_page >= totalPage) {
			list_present.setPullLoadEnable(false);
		} else {
			list_present.setPullLoadEnable(true);
		}
		adapter.notifyDataSetChanged();
		if (dataList.size() == 0) {
			tv_card_ts.setVisibility(View.VISIBLE);
		} else {
			tv_card_ts.setVisibility(View.GONE);
		}
	}

	/**
	 * 停止刷新和加载
	 */
	private void stopRefreshOrLoad() {
		list_present.stopRefresh();
		list_present.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_textview:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		current_page = 1;
		request();
	}

	@Override
	public void onLoadMore() {
		current_page++;
		request();
	}

	private void request() {
		accessReq.billDetails();
	}
}
