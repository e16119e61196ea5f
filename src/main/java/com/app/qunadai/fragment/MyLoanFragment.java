/*
 * Lists the user's loans of one type, page by page, the same way as the notice list. initData
 * reads the type argument and creates the loan adapter and the request in initRequest. request()
 * fetches the page at current_page through getSelfloan, and the reply's count and list go to
 * onLoadComplete. Only the "全部" type fetches at once and reports itself as not lazy.
 */
package com.app.qunadai.fragment;

import android.util.Log;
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

public class MyLoanFragment extends HBaseXListViewFragment<Loan> {
	private String type="";
	private LoanAdapter mAdapter;
	List<Loan> dataList = new ArrayList<Loan>();
	private MyRequest<LoanInfor> access;
	@Override
	public void request() {
		// Needs access, which initRequest sets up during initData.
		access.getSelfloan(type, String.valueOf(current_page));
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
		initRequest();
	}
	 private void initRequest() {
			RequestCallback<Respond<LoanInfor>> requestCallback = new RequestCallback<Respond<LoanInfor>>() {
				@Override
				public Respond<LoanInfor> parseJson(String jsonStr) {
					Type type = new TypeToken<Respond<LoanInfor>>() {
					}.getType();
					return JSONParse.jsonToObject(jsonStr, type);
				}

				@Override
				public void onSuccess(Respond<LoanInfor> result) {
						Log.e("", "" + result.toString());
						if (result.getDatas() != null) {
							// Ceiling division by a page size of 10: for example, a count of 31
							// gives 3 + 1 = 4 pages.
							int totalPage = (result.getDatas().getPage().getCount() % 10) <= 0 ? result
									.getDatas().getPage().getCount() / 10
									: result.getDatas().getPage().getCount()
											/ 10 + 1;
							onLoadComplete(totalPage, result.getDatas()
									.getList());
						} 
				}
			};
			access = new MyRequest<LoanInfor>(getActivity(),
					requestCallback);
			// Fires the first page here only for "全部"; isLazyLoad returns false for that same
			// type, so keep the two conditions in step.
			if(type.equals("全部"))
			access.getSelfloan(type, String.valueOf(current_page));
	    }
	 @Override
		public boolean isLazyLoad() {
			return !type.equals("全部");
		}
}
