/*
 * Binds AddCardActivity's five view fields to views found by id in the given source, and clears
 * them again. inject looks up each id with findRequiredView, casts the view to the field's
 * declared type with castView and assigns it. reset sets every field back to null.
 */
package com.app.qunadai.ui.income;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class AddCardActivity$$ViewInjector<T extends com.app.qunadai.ui.income.AddCardActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each id names the field, so a failed lookup or cast reports the field
    // that could not be bound.
    view = finder.findRequiredView(source, R.id.et_card_name, "field 'et_card_name'");
    target.et_card_name = finder.castView(view, R.id.et_card_name, "field 'et_card_name'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'et_card_number'");
    target.et_card_number = finder.castView(view, R.id.et_card_number, "field 'et_card_number'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'");
    target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
  }

  /**
   * After reset the activity must not touch these fields until inject runs again.
   */
  public void reset(T target) {
    target.et_card_name = null;
    target.btn_ok = null;
    target.et_card_number = null;
    target.ll_parent = null;
    target.tv_select = null;
  }
}
