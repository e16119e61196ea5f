/*
 * Binds WebCustomerActivity's WebView field to the webView1 id through Butter Knife, failing with
 * the quoted field description if it is absent; reset clears the field to null.
 */
package com.app.qunadai.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class WebCustomerActivity$$ViewInjector<T extends com.app.qunadai.ui.WebCustomerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView1, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView1, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
