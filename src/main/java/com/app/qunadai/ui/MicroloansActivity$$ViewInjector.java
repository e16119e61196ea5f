/*
 * Binds MicroloansActivity's btn_sub by id through Butter Knife, failing with the quoted field
 * description if it is absent from source; reset clears the field to null.
 */
package com.app.qunadai.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class MicroloansActivity$$ViewInjector<T extends com.app.qunadai.ui.MicroloansActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_sub, "field 'btn_sub'");
    target.btn_sub = finder.castView(view, R.id.btn_sub, "field 'btn_sub'");
  }

  @Override public void reset(T target) {
    target.btn_sub = null;
  }
}
