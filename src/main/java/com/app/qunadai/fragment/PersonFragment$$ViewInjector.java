/*
 * Binds the views of PersonFragment's layout into its annotated fields and clears them again.
 * inject finds each view by id in source, failing through findRequiredView when one is missing,
 * then casts it to the field's type and stores it on the target. reset sets the same eleven fields
 * back to null. It lives in PersonFragment's package because those fields are package-private.
 */
package com.app.qunadai.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class PersonFragment$$ViewInjector<T extends com.app.qunadai.fragment.PersonFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the inflated layout; the quoted field name is only the description used
   * in the error that a missing or wrongly typed view produces.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_withdrawals, "field 'll_withdrawals'");
    target.ll_withdrawals = finder.castView(view, R.id.ll_withdrawals, "field 'll_withdrawals'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'll_about'");
    target.ll_about = finder.castView(view, R.id.ll_about, "field 'll_about'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card'");
    target.ll_card = finder.castView(view, R.id.ll_card, "field 'll_card'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    view = finder.findRequiredView(source, R.id.ll_customer, "field 'll_customer'");
    target.ll_customer = finder.castView(view, R.id.ll_customer, "field 'll_customer'");
    view = finder.findRequiredView(source, R.id.ll_my_loan, "field 'll_my_loan'");
    target.ll_my_loan = finder.castView(view, R.id.ll_my_loan, "field 'll_my_loan'");
    view = finder.findRequiredView(source, R.id.tv_mobile_phone, "field 'tv_mobile_phone'");
    target.tv_mobile_phone = finder.castView(view, R.id.tv_mobile_phone, "field 'tv_mobile_phone'");
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'll_invite'");
    target.ll_invite = finder.castView(view, R.id.ll_invite, "field 'll_invite'");
    view = finder.findRequiredView(source, R.id.img_cir, "field 'img_cir'");
    target.img_cir = finder.castView(view, R.id.img_cir, "field 'img_cir'");
    view = finder.findRequiredView(source, R.id.ll_exit, "field 'll_exit'");
    target.ll_exit = finder.castView(view, R.id.ll_exit, "field 'll_exit'");
  }

  @Override public void reset(T target) {
    // Must null exactly the fields that inject sets, so that after a reset the fragment holds no
    // references to the old views.
    target.ll_withdrawals = null;
    target.ll_about = null;
    target.ll_card = null;
    target.tv_name = null;
    target.ll_parent = null;
    target.ll_customer = null;
    target.ll_my_loan = null;
    target.tv_mobile_phone = null;
    target.ll_invite = null;
    target.img_cir = null;
    target.ll_exit = null;
  }
}
