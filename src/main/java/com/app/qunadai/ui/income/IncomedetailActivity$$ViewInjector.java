/*
 * Binds IncomedetailActivity's pager and tab strip fields to views found by id, failing when
 * either view is absent; reset clears both fields to null.
 */
package com.app.qunadai.ui.income;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class IncomedetailActivity$$ViewInjector<T extends com.app.qunadai.ui.income.IncomedetailActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  public void reset(T target) {
    target.mPager = null;
    target.tabs = null;
  }
}
