/*
 * Binds the four widgets of SetWithdrawalsActivity (code input, code and commit buttons, phone
 * label) onto its fields and clears them; inject and reset must list the same fields.
 */
package com.app.qunadai.ui.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class SetWithdrawalsActivity$$ViewInjector<T extends com.app.qunadai.ui.personal.SetWithdrawalsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted description if source lacks the id, and castView casts the
   * view to the field's declared type, for example TextView for tv_phone.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filter_edit'");
    target.filter_edit = finder.castView(view, R.id.filter_edit, "field 'filter_edit'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  @Override public void reset(T target) {
    target.filter_edit = null;
    target.btn_code = null;
    target.btn_commit = null;
    target.tv_phone = null;
  }
}
