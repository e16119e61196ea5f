/*
 * Binds the tab strip and the view pager of the loan screen by id, and findRequiredView throws if
 * either is missing. reset clears both fields.
 */
package com.app.qunadai.ui.loan;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;
import com.app.qunadai.widget.PagerSlidingTabStrip;

public class MyLoanActivity$$ViewInjector<T extends com.app.qunadai.ui.loan.MyLoanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The layout id is pager while the field is mPager; the quoted name only labels the error.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  @Override public void reset(T target) {
    target.tabs = null;
    target.mPager = null;
  }
}
