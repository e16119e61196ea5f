/*
 * Binds the seven TextViews of IncomeFragment to their layout views and clears them again. inject
 * looks up each view by id through the Finder and casts it to the field's type. The quoted string
 * names the field in the error the Finder raises when an id is missing. reset sets the same seven
 * fields back to null, so the fragment drops its view references until inject runs again.
 */
package com.app.qunadai.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class IncomeFragment$$ViewInjector<T extends IncomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of leaving the field null. This keeps later
    // setText and setOnClickListener calls from meeting an unbound view.
    view = finder.findRequiredView(source, R.id.tv_month_red, "field 'tv_month_red'");
    target.tv_month_red = finder.castView(view, R.id.tv_month_red, "field 'tv_month_red'");
    view = finder.findRequiredView(source, R.id.tv_wd, "field 'tv_wd'");
    target.tv_wd = finder.castView(view, R.id.tv_wd, "field 'tv_wd'");
    view = finder.findRequiredView(source, R.id.tv_yonj_all, "field 'tv_yonj_all'");
    target.tv_yonj_all = finder.castView(view, R.id.tv_yonj_all, "field 'tv_yonj_all'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.tv_month_yj, "field 'tv_month_yj'");
    target.tv_month_yj = finder.castView(view, R.id.tv_month_yj, "field 'tv_month_yj'");
    view = finder.findRequiredView(source, R.id.tv_red_all, "field 'tv_red_all'");
    target.tv_red_all = finder.castView(view, R.id.tv_red_all, "field 'tv_red_all'");
    view = finder.findRequiredView(source, R.id.tv_income_det, "field 'tv_income_det'");
    target.tv_income_det = finder.castView(view, R.id.tv_income_det, "field 'tv_income_det'");
  }

  @Override public void reset(T target) {
    target.tv_month_red = null;
    target.tv_wd = null;
    target.tv_yonj_all = null;
    target.tv_total = null;
    target.tv_month_yj = null;
    target.tv_red_all = null;
    target.tv_income_det = null;
  }
}
