/*
 * Binds the two views of ApplySuccessActivity's layout to its fields. inject looks up each id in
 * source with Butter Knife's findRequiredView, which fails with the quoted field description if
 * the id is absent, then casts it. reset clears both references.
 */
package com.app.qunadai.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class ApplySuccessActivity$$ViewInjector<T extends com.app.qunadai.ui.ApplySuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view = finder.findRequiredView(source, R.id.tv_myload, "field 'tv_myload'");
    target.tv_myload = finder.castView(view, R.id.tv_myload, "field 'tv_myload'");
  }

  @Override public void reset(T target) {
    target.btn_back = null;
    target.tv_myload = null;
  }
}
