/*
 * Lists loan applications for one status tab inside the paging list base class, with the status
 * coming from the "type" argument. initData reads the type, builds a LoanAdapter over the shared
 * dataList and creates the request. request() then asks for that type at the base class's
 * current_page. The callback turns the reported record count into a page count for onLoadComplete.
 * Only the "全部" tab loads when created and reports no lazy loading; the other tabs report lazy
 * loading.
 */
package com.app.qunadai.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.app.qunadai.adapter.LoanAdapter;
import com.app.qunadai.bean.Loan;
import com.app.qunadai.bean.LoanInfor;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.JSONParse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 审核列表
 */
public class LoanCheckFragment extends HBaseXListViewFragment<Loan> implements HBaseXListViewFragment.OnXListItemClickListener{
	
	private LoanAdapter mAdapter;
	
	private MyRequest<LoanInfor> access;
	
	private String type="";
	
	List<Loan> dataList = new ArrayList<Loan>();
	
	public LoanCheckFragment() {
	}
	
	@Override
	public void request() {
		// The page sent is the base class's current_page, converted to a string.
		access.getloan(type,String.valueOf(current_page));
	}

	@Override
	public BaseAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public List<Loan> getDataSource() {
		return dataList;
	}
	
	@Override
	public void initData() {
		type = getArguments().getString("type");
		mAdapter = new LoanAdapter(getActivity(), dataList);
		// 为listview添加监听事件
		setOnXListItemClickListener(this);
			initRequest();
	}
	
	private void initRequest(){
		RequestCallback<Respond<LoanInfor>> requestCallback = new RequestCallback<Respond<LoanInfor>>() {
			@Override
			public Respond<LoanInfor> parseJson(String jsonStr) {
				Type type = new TypeToken<Respond<LoanInfor>>() {}.getType();
				return JSONParse.jsonToObject(jsonStr, type);
			}

			@Override
			public void onSuccess(Respond<LoanInfor> result) {
				Log.e("", "" + result.toString());
				// A reply without data skips onLoadComplete and leaves the list unchanged.
				if (result.getDatas()!=null) {
					// 每页10条，计算总页数
					int i=result.getDatas().getPage().getCount()%10;
					if (i>0) {
						i=result.getDatas().getPage().getCount()/10+1;
					} else {
						i=result.getDatas().getPage().getCount()/10;
					}
					onLoadComplete(i, result.getDatas().getList());
				}
			}
		};
		access = new MyRequest<LoanInfor>(getActivity(), requestCallback);
		
		// Same rule as isLazyLoad: only the "全部" tab fetches here, at the starting current_page.
		if(type.equals("全部")){
			access.getloan(type,String.valueOf(current_page));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean isLazyLoad() {
		return !type.equals("全部");
	}
}
