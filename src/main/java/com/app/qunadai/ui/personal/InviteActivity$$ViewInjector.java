/*
 * Binds the invite screen's parent layout, web view and share button into InviteActivity and nulls
 * them on reset. The field mWebView is bound to the id web_invite, whose name differs from the
 * field's.
 */
package com.app.qunadai.ui.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class InviteActivity$$ViewInjector<T extends com.app.qunadai.ui.personal.InviteActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
        target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
        view = finder.findRequiredView(source, R.id.web_invite, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_invite, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.btn_invite, "field 'btn_invite'");
        target.btn_invite = finder.castView(view, R.id.btn_invite, "field 'btn_invite'");
    }

    @Override public void reset(T target) {
        target.ll_parent = null;
        target.mWebView = null;
        target.btn_invite = null;
    }
}
