/*
 * Shows two income lists in a swipeable pager with a tab strip on top. initView makes one
 * DetailFragment per title, passing the title as its "type" argument, gives both fragments to a
 * TabFtagmentAdapter and links the strip to the pager. The back text in the title bar finishes the
 * activity.
 */
package com.app.qunadai.ui.income;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.adapter.TabFtagmentAdapter;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.fragment.DetailFragment;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class IncomedetailActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.pager)
	ViewPager mPager;
	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;

	private String[] titles = { "红包收入", "佣金收入" };

	@Override
	protected int getLayoutId() {
		return R.layout.activity_income_detials;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("收入明细")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(getFragment(titles[0]));
		fragments.add(getFragment(titles[1]));
		TabFtagmentAdapter adapter = new TabFtagmentAdapter(
				getSupportFragmentManager(), titles, null, fragments);
		mPager.setAdapter(adapter);
		// With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
		// rebuild either list.
		mPager.setOffscreenPageLimit(2);
		tabs.setViewPager(mPager);
	}

	private DetailFragment getFragment(String type) {
		DetailFragment det = new DetailFragment();
		Bundle bundle = new Bundle();
		// The fragment receives the tab title itself as its type, so changing a title also changes
		// what that fragment is given.
		bundle.putString("type", type);
		det.setArguments(bundle);
		return det;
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
}
