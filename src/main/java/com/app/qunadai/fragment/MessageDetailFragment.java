/*
 * Pages notice records of one type into a list and opens a detail screen for a tapped item.
 * initData reads the type argument, builds the adapter over dataList and creates the request
 * object in initRequest. request() then fetches the page at current_page, and the callback parses
 * the reply and hands the page count and rows to onLoadComplete. The "个人通知" type loads its first
 * page at once and reports itself as not lazy, while other types wait for request().
 */
package com.app.qunadai.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.app.qunadai.adapter.MessageAdapter;
import com.app.qunadai.bean.MessageDetails;
import com.app.qunadai.bean.Messages;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.ui.MessageDetialActivity;
import com.app.qunadai.utils.JSONParse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageDetailFragment extends HBaseXListViewFragment<Messages> implements
		HBaseXListViewFragment.OnXListItemClickListener {
	private String type="";
	private MessageAdapter mAdapter;
	private List<Messages> dataList = new ArrayList<Messages>();
	private MyRequest<MessageDetails> access;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Reads the row at position in dataList, the same list the adapter shows, and passes that
		// row's title and id to the detail screen.
		intent.putExtra("title", dataList.get(position).getTitle());
		intent.putExtra("id",  dataList.get(position).getId());
		intent.setClass(getActivity(), MessageDetialActivity.class);
		startActivity(intent);
	}

	@Override
	public void request() {
		// access is created in initRequest, so this only works after initData has run.
		access.getNoticeRecordlist(type, String.valueOf(current_page));
	}

	@Override
	public BaseAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public List<Messages> getDataSource() {
		return dataList;
	}

	@Override
	public void initData() {
		// type must be read before initRequest, which compares it; a missing "type" argument
		// leaves null here, and that comparison then throws.
		type = getArguments().getString("type");
		mAdapter = new MessageAdapter(getActivity(), dataList);
		setOnXListItemClickListener(this);
		initRequest();
	}
	 private void initRequest() {
			RequestCallback<Respond<MessageDetails>> requestCallback = new RequestCallback<Respond<MessageDetails>>() {
				@Override
				public Respond<MessageDetails> parseJson(String jsonStr) {
					Type type = new TypeToken<Respond<MessageDetails>>() {
					}.getType();
					return JSONParse.jsonToObject(jsonStr, type);
				}

				@Override
				public void onSuccess(Respond<MessageDetails> result) {
						Log.e("", "" + result.toString());
						// When the reply has no datas, onLoadComplete is not called and the list
						// stays as it was.
						if (result.getDatas() != null) {
							// Rounds the count up to whole pages of 10: a count of 25 gives
							// 25/10+1 = 3, a count of 20 gives 2, and a count of 0 gives 0.
							int totalPage = (result.getDatas().getPage().getCount() % 10) <= 0 ? result
									.getDatas().getPage().getCount() / 10
									: result.getDatas().getPage().getCount()
											/ 10 + 1;
							onLoadComplete(totalPage, result.getDatas()
									.getList());
						}
				}
			};
			access = new MyRequest<MessageDetails>(getActivity(),
					requestCallback);
			// Only this type fetches here; isLazyLoad below returns false for the same type, so
			// the two checks must change together.
			if(type.equals("个人通知"))
		    access.getNoticeRecordlist(type, String.valueOf(current_page));
	 }
	 @Override
		public boolean isLazyLoad() {
			return !type.equals("个人通知");
		}
}
