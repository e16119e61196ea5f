/*
 * Shows the user's loans in four tabs, each a MyLoanFragment that receives its filter through a
 * "type" argument. initView builds the fragments in the same order as titles, hands both to
 * TabFtagmentAdapter, and links the tab strip to the pager.
 */
package com.app.qunadai.ui.loan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.app.qunadai.R;
import com.app.qunadai.adapter.TabFtagmentAdapter;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.fragment.MyLoanFragment;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyLoanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initView passes these same four strings as fragment types in the same order, so each tab
     * label matches its fragment's filter.
     */
    private String[] titles = new String[]{"全部", "审核中", "已放款", "失败"};

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @InjectView(R.id.pager)
    ViewPager mPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_loan;
    }

    @Override
    public void initTitle() {

        new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("我的贷款")
                .setLeftTextOrImageListener(this);

    }

    @Override
    public void initView() {


		List<Fragment> fragments = new ArrayList<>();
		fragments.add(getFragment("全部"));
		fragments.add(getFragment("审核中"));
		fragments.add(getFragment("已放款"));
		fragments.add(getFragment("失败"));


        TabFtagmentAdapter adapter = new TabFtagmentAdapter(getSupportFragmentManager(),
                titles, null, fragments);
		mPager.setAdapter(adapter);
        // A limit of 4 covers more than the three other pages, so all four fragments stay created
        // once loaded and switching tabs does not rebuild them.
        mPager.setOffscreenPageLimit(4);
		tabs.setViewPager(mPager);


    }

	private MyLoanFragment getFragment(String type){
		MyLoanFragment fragment = new MyLoanFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.title_left_textview:
                finish();
                break;



        }
    }


}
