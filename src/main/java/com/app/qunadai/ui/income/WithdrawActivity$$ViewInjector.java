/*
 * Binds WithdrawActivity's seven view fields (the amount input, the card details, the balance text
 * and the OK button) to views found by id. Each lookup uses findRequiredView, so an id missing
 * from the layout fails at binding time, and castView converts the view to the field's type. reset
 * sets all seven fields to null so the activity stops holding the views.
 */
package com.app.qunadai.ui.income;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class WithdrawActivity$$ViewInjector<T extends com.app.qunadai.ui.income.WithdrawActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_card_money, "field 'et_card_money'");
    target.et_card_money = finder.castView(view, R.id.et_card_money, "field 'et_card_money'");
    view = finder.findRequiredView(source, R.id.tv_wh, "field 'tv_wh'");
    target.tv_wh = finder.castView(view, R.id.tv_wh, "field 'tv_wh'");
    view = finder.findRequiredView(source, R.id.tv_amt_all, "field 'tv_amt_all'");
    target.tv_amt_all = finder.castView(view, R.id.tv_amt_all, "field 'tv_amt_all'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'");
    target.tv_bank_name = finder.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
    view = finder.findRequiredView(source, R.id.tv_holder_name, "field 'tv_holder_name'");
    target.tv_holder_name = finder.castView(view, R.id.tv_holder_name, "field 'tv_holder_name'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
  }

  /**
   * Call this only once the views are no longer used; the fields are null afterwards.
   */
  public void reset(T target) {
    target.et_card_money = null;
    target.tv_wh = null;
    target.tv_amt_all = null;
    target.tv_bank_name = null;
    target.img_logo = null;
    target.tv_holder_name = null;
    target.btn_ok = null;
  }
}
