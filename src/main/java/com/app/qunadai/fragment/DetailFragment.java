/*
 * Shows the income records for one income category inside the paging list base class. The category
 * comes from the "type" argument. initData reads the type, builds an IncomeAdapter over the shared
 * dataList and creates the request. request() then reloads through billDetails, and onSuccess
 * hands either the red-packet list or the commission list to onLoadComplete. Only the "红包收入"
 * category starts loading at once and reports no lazy loading; any other type reports lazy loading
 * to the base class.
 */
package com.app.qunadai.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.app.qunadai.adapter.IncomeAdapter;
import com.app.qunadai.bean.IncomeDetails;
import com.app.qunadai.bean.Red;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.JSONParse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 收入明细界面
 */
public class DetailFragment extends HBaseXListViewFragment<Red> implements HBaseXListViewFragment.OnXListItemClickListener{
	
	private IncomeAdapter mAdapter;
	
	/**
	 * Set in initRequest, so request() relies on initData having run first.
	 */
	private MyRequest<IncomeDetails> access;
	
	/**
	 * Read from the arguments and compared with "红包收入", both to pick which list is shown and to
	 * decide whether loading starts at once.
	 */
	private String type="";
	
	/**
	 * The adapter and getDataSource() share this one list object, so both see the same items.
	 */
	private List<Red> dataList = new ArrayList<Red>();
	
	public DetailFragment(){
		
	}
	
	@Override
	public void request() {
		// Takes no page or type argument; the type only matters when onSuccess reads the reply.
		access.billDetails();
	}

	@Override
	public BaseAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public List<Red> getDataSource() {
		return dataList;
	}
	
	@Override
	public void initData() {
		type = getArguments().getString("type");
		mAdapter = new IncomeAdapter(getActivity(), dataList, type);
		// 为listview添加监听事件
		setOnXListItemClickListener(this);
		initRequest();
	}
	
	private void initRequest(){
		RequestCallback<Respond<IncomeDetails>> requestCallback = new RequestCallback<Respond<IncomeDetails>>() {
			@Override
			public Respond<IncomeDetails> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<IncomeDetails>>() {}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<IncomeDetails> result) {
				Log.e("", "" + result.toString());
				// A reply without data leaves the list untouched and skips onLoadComplete.
				if (result.getDatas()!=null) {
					if ("红包收入".equals(type)) {
						// The first argument is 1, the slot LoanCheckFragment fills with a page
						// count, so all records arrive as one page.
						onLoadComplete(1L, result.getDatas().getRed_all());
					}else{
						onLoadComplete(1L, result.getDatas().getCommission_all());
					}
				}
			}
		};
		access = new MyRequest<IncomeDetails>(getActivity(), requestCallback);
		
		// This eager first load matches isLazyLoad, which returns false only for this category.
		if(type.equals("红包收入")){
			access.billDetails();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean isLazyLoad() {
		return !type.equals("红包收入");
	}

}
