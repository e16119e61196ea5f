/*
 * Shows a swipeable guide of four drawable images: initView hands the image ids to a
 * TutorialAdapter on the injected ViewPager, then ties the circle indicator to that pager so its
 * dots follow the current page.
 */
package com.app.qunadai.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.adapter.TutorialAdapter;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.widget.CirclePageIndicator;

public class GuideActivity extends BaseActivity {

	@InjectView(R.id.activity_help_root) View mRoot;
	@InjectView(R.id.view_page_indicator) CirclePageIndicator mIndictor;
	@InjectView(R.id.view_pager) ViewPager mViewPager;
	
	/**
	 * Pages appear in array order.
	 */
	private int[] resIds = {R.drawable.splash01,R.drawable.splash02
			,R.drawable.splash03,R.drawable.splash04};
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide_layout;
	}

	@Override
	public void initView() {
		TutorialAdapter adapter= new TutorialAdapter(resIds, this);
		mViewPager.setAdapter(adapter);
		mIndictor.setViewPager(mViewPager);
	}
	
}
