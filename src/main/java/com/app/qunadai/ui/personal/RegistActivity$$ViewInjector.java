/*
 * Binds the eight widgets of RegistActivity's registration screen onto its package-visible fields,
 * and clears them again. inject looks each widget up by id in the given source, and reset nulls
 * the same eight fields, so any field added to one method must also be added to the other.
 */
package com.app.qunadai.ui.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class RegistActivity$$ViewInjector<T extends com.app.qunadai.ui.personal.RegistActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when source lacks the id, so the
   * layout must contain every id listed here. castView then casts the view to the field's declared
   * type, for example Button for btn_ok.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view = finder.findRequiredView(source, R.id.et_really_name, "field 'et_really_name'");
    target.et_really_name = finder.castView(view, R.id.et_really_name, "field 'et_really_name'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
    target.et_psw = finder.castView(view, R.id.et_psw, "field 'et_psw'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_yqm, "field 'et_yqm'");
    target.et_yqm = finder.castView(view, R.id.et_yqm, "field 'et_yqm'");
    view = finder.findRequiredView(source, R.id.et_r_psw, "field 'et_r_psw'");
    target.et_r_psw = finder.castView(view, R.id.et_r_psw, "field 'et_r_psw'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
  }

  @Override public void reset(T target) {
    target.btn_ok = null;
    target.et_really_name = null;
    target.et_psw = null;
    target.et_code = null;
    target.et_yqm = null;
    target.et_r_psw = null;
    target.et_phone = null;
    target.btn_code = null;
  }
}
