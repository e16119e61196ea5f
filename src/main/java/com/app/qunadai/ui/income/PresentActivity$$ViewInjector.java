/*
 * Binds PresentActivity's list view and its empty-state text to views found by id, failing when
 * either is missing; reset sets both fields back to null.
 */
package com.app.qunadai.ui.income;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class PresentActivity$$ViewInjector<T extends com.app.qunadai.ui.income.PresentActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_present, "field 'list_present'");
    target.list_present = finder.castView(view, R.id.list_present, "field 'list_present'");
    view = finder.findRequiredView(source, R.id.tv_card_ts, "field 'tv_card_ts'");
    target.tv_card_ts = finder.castView(view, R.id.tv_card_ts, "field 'tv_card_ts'");
  }

  public void reset(T target) {
    target.list_present = null;
    target.tv_card_ts = null;
  }
}
