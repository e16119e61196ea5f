/*
 * Builds the loan screen: a ViewPager with four LoanCheckFragment tabs, a tab strip bound to the
 * pager, and a search icon that opens SearchActivity. Each tab gets one status string as its
 * "type" argument. The fragments are built from the same four strings as titles, in the same
 * order, and both are passed to the adapter.
 */
package com.app.qunadai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.adapter.TabFtagmentAdapter;
import com.app.qunadai.base.BaseFragment;
import com.app.qunadai.ui.loan.SearchActivity;
import com.app.qunadai.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 贷款Fragment
 */
public class LoanFragment extends BaseFragment {

	@InjectView(R.id.pager)
	ViewPager mPager;

	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	
	@InjectView(R.id.img_search)
	ImageView img_search;
	
	private String[] titles = new String[] { "全部", "审核中", "已放款", "失败" };

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_loan;
	}

	@Override
	public void initView(View view) {
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(getFragment("全部"));
		fragments.add(getFragment("审核中"));
		fragments.add(getFragment("已放款"));
		fragments.add(getFragment("失败"));

		// The child fragment manager is used because the tab fragments live inside this fragment,
		// not directly in the activity.
		TabFtagmentAdapter adapter = new TabFtagmentAdapter(
				getChildFragmentManager(), titles, null, fragments);

		mPager.setAdapter(adapter);

		// 设置缓存
		mPager.setOffscreenPageLimit(4);

		tabs.setViewPager(mPager);
		
		img_search.setOnClickListener(this);
		
	}

	/**
	 * Each call makes a fresh fragment and passes the type through its arguments, which
	 * LoanCheckFragment reads in initData.
	 */
	private LoanCheckFragment getFragment(String type) {
		LoanCheckFragment fragment = new LoanCheckFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search://搜索
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		default:
			break;
		}
	}

}
