/*
 * Injects the login screen's seven views into LoginActivity and releases them on reset. Each
 * binding looks up the id in the source with findRequiredView, which reports the given description
 * when the id is missing, then casts the view to the field's declared type. reset sets the same
 * seven fields back to null so the activity stops holding the views.
 */
package com.app.qunadai.ui.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class LoginActivity$$ViewInjector<T extends com.app.qunadai.ui.personal.LoginActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
        target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
        view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
        target.tv_regist = finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
        target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
        view = finder.findRequiredView(source, R.id.et_user, "field 'et_user'");
        target.et_user = finder.castView(view, R.id.et_user, "field 'et_user'");
        view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
        target.et_psw = finder.castView(view, R.id.et_psw, "field 'et_psw'");
        // The title bar's left text view is bound as a field here, so LoginActivity can attach its
        // click listener directly.
        view = finder.findRequiredView(source, R.id.title_left_textview, "field 'title_left_textview'");
        target.title_left_textview = finder.castView(view, R.id.title_left_textview, "field 'title_left_textview'");
    }

    @Override public void reset(T target) {
        target.btn_login = null;
        target.tv_regist = null;
        target.tv_version = null;
        target.tv_forget = null;
        target.et_user = null;
        target.et_psw = null;
        target.title_left_textview = null;
    }
}
