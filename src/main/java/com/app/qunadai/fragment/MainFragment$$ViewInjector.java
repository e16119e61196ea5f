/*
 * Binds each of MainFragment's 25 view fields to the view with the matching resource id under the
 * given source, and later clears them. inject fetches every view through the Finder and casts it
 * to the field's declared type. reset sets the same 25 fields back to null. Both methods walk one
 * field list, so a new bound field in MainFragment needs a line in each.
 */
package com.app.qunadai.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

/**
 * The type bound T accepts MainFragment or a subclass, so the fields written here must be visible
 * from this package, which is why MainFragment declares them without private.
 */
public class MainFragment$$ViewInjector<T extends com.app.qunadai.fragment.MainFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field description when the id is
   * absent from source, and castView does the same when the view is not of the field's type. So a
   * layout that drops or retypes any of these ids fails here rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids do not always match: img_messages comes from main_img_messages and
    // ly_message from main_ly_message. Keep each id paired with its own field when editing.
    view = finder.findRequiredView(source, R.id.main_img_messages, "field 'img_messages'");
    target.img_messages = finder.castView(view, R.id.main_img_messages, "field 'img_messages'");
    view = finder.findRequiredView(source, R.id.tv_hongb, "field 'tv_hongb'");
    target.tv_hongb = finder.castView(view, R.id.tv_hongb, "field 'tv_hongb'");
    view = finder.findRequiredView(source, R.id.tv_yongjin, "field 'tv_yongjin'");
    target.tv_yongjin = finder.castView(view, R.id.tv_yongjin, "field 'tv_yongjin'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_loan_way, "field 'tv_loan_way'");
    target.tv_loan_way = finder.castView(view, R.id.tv_loan_way, "field 'tv_loan_way'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_loacl, "field 'tv_loacl'");
    target.tv_loacl = finder.castView(view, R.id.tv_loacl, "field 'tv_loacl'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.img_cir, "field 'img_cir'");
    target.img_cir = finder.castView(view, R.id.img_cir, "field 'img_cir'");
    view = finder.findRequiredView(source, R.id.et_ed_b, "field 'et_ed_b'");
    target.et_ed_b = finder.castView(view, R.id.et_ed_b, "field 'et_ed_b'");
    view = finder.findRequiredView(source, R.id.ll_self_loan_intro, "field 'll_self_loan_intro'");
    target.ll_self_loan_intro = finder.castView(view, R.id.ll_self_loan_intro, "field 'll_self_loan_intro'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.et_ed, "field 'et_ed'");
    target.et_ed = finder.castView(view, R.id.et_ed, "field 'et_ed'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
    target.tv_customer = finder.castView(view, R.id.tv_customer, "field 'tv_customer'");
    view = finder.findRequiredView(source, R.id.ll_bandai, "field 'll_bandai'");
    target.ll_bandai = finder.castView(view, R.id.ll_bandai, "field 'll_bandai'");
    view = finder.findRequiredView(source, R.id.rl_fxd, "field 'rl_fxd'");
    target.rl_fxd = finder.castView(view, R.id.rl_fxd, "field 'rl_fxd'");
    view = finder.findRequiredView(source, R.id.ll_help_loan_intro, "field 'll_help_loan_intro'");
    target.ll_help_loan_intro = finder.castView(view, R.id.ll_help_loan_intro, "field 'll_help_loan_intro'");
    view = finder.findRequiredView(source, R.id.main_ly_message, "field 'ly_message'");
    target.ly_message = finder.castView(view, R.id.main_ly_message, "field 'ly_message'");
    view = finder.findRequiredView(source, R.id.et_name_b, "field 'et_name_b'");
    target.et_name_b = finder.castView(view, R.id.et_name_b, "field 'et_name_b'");
    view = finder.findRequiredView(source, R.id.et_phone_b, "field 'et_phone_b'");
    target.et_phone_b = finder.castView(view, R.id.et_phone_b, "field 'et_phone_b'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
    view = finder.findRequiredView(source, R.id.ll_zidai, "field 'll_zidai'");
    target.ll_zidai = finder.castView(view, R.id.ll_zidai, "field 'll_zidai'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tv_invite'");
    target.tv_invite = finder.castView(view, R.id.tv_invite, "field 'tv_invite'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the fragment keeps no references to
   * views from a layout it no longer shows.
   */
  @Override public void reset(T target) {
    target.img_messages = null;
    target.tv_hongb = null;
    target.tv_yongjin = null;
    target.radioGroup = null;
    target.tv_name = null;
    target.tv_loan_way = null;
    target.et_phone = null;
    target.tv_loacl = null;
    target.et_name = null;
    target.img_cir = null;
    target.et_ed_b = null;
    target.ll_self_loan_intro = null;
    target.tv_login = null;
    target.et_ed = null;
    target.tv_customer = null;
    target.ll_bandai = null;
    target.rl_fxd = null;
    target.ll_help_loan_intro = null;
    target.ly_message = null;
    target.et_name_b = null;
    target.et_phone_b = null;
    target.btn_ok = null;
    target.tv_total_money = null;
    target.ll_zidai = null;
    target.tv_invite = null;
  }
}
