/*
 * Runs a paged list on an XListView whose adapter and rows come from the subclass through
 * getAdapter() and getDataSource(). Refresh sets current_page to 1 and load more raises it by one,
 * each just before calling request(). onLoadComplete then replaces or appends the rows and turns
 * load more on or off. The first request waits until onViewCreated has run and the fragment is
 * visible, and is sent once per view creation.
 */
package com.app.qunadai.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseFragment;
import com.app.qunadai.widget.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A page list in an XListView: pull to refresh reloads page 1, load more asks for the next page.
 * A lazy list sends its first request when it is first shown.
 */
public abstract class HBaseXListViewFragment<T> extends BaseFragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	/**
	 * Rows handed on without the list's header: position indexes getDataSource().
	 */
	public interface OnXListItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	/**
	 * Page asked for by the next request(); 1 means the answer replaces the rows.
	 */
	protected int current_page = 1;

	private XListView mListView;

	private TextView tv_no_data;

	private OnXListItemClickListener itemClickListener;

	private boolean prepared;

	private boolean loaded;

	public abstract void request();

	public abstract BaseAdapter getAdapter();

	public abstract List<T> getDataSource();

	public abstract boolean isLazyLoad();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_base_x_list;
	}

	@Override
	public void initView(View view) {
		mListView = (XListView) view.findViewById(R.id.xListView);
		tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setAdapter(getAdapter());
		prepared = true;
		// A list that isn't lazy starts with loaded true, so lazyLoad() never sends a request for
		// it.
		loaded = !isLazyLoad();
		lazyLoad();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can change before the view exists; prepared then keeps lazyLoad() from
		// requesting, and onViewCreated tries again later.
		lazyLoad();
	}

	private void lazyLoad() {
		if (prepared && !loaded && getUserVisibleHint()) {
			loaded = true;
			request();
		}
	}

	public void setOnXListItemClickListener(OnXListItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts the list's header rows; with one header, position 1 is row 0 of
		// getDataSource(). Indexes outside the data are dropped.
		int index = position - mListView.getHeaderViewsCount();
		if (itemClickListener != null && index >= 0 && index < getDataSource().size()) {
			itemClickListener.onItemClick(parent, view, index, id);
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

	/**
	 * Page 1 replaces the rows, later pages append; load more stays on while pages remain.
	 */
	public void onLoadComplete(long totalPage, List<T> list) {
		// Both spinners stop whichever action started the load.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		if (current_page == 1) {
			getDataSource().clear();
		}
		if (list != null) {
			getDataSource().addAll(list);
		}
		mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault()).format(new Date()));
		// With totalPage 3, load more stays on after pages 1 and 2 and turns off once page 3 has
		// arrived.
		mListView.setPullLoadEnable(current_page < totalPage);
		getAdapter().notifyDataSetChanged();
		// This checks the rows after the merge, so page 1 with a null list clears the rows and
		// shows the empty view.
		tv_no_data.setVisibility(getDataSource().isEmpty() ? View.VISIBLE : View.GONE);
	}
}
