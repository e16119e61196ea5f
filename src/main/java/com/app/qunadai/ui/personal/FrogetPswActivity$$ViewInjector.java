/*
 * Binds the six views of the forgotten-password screen into FrogetPswActivity and releases them
 * again. inject looks up each id in the source and casts it to the field's type; reset sets every
 * field it filled back to null.
 */
package com.app.qunadai.ui.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class FrogetPswActivity$$ViewInjector<T extends com.app.qunadai.ui.personal.FrogetPswActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
        target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
        view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code'");
        target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
        // The confirmation field et_r_psw is bound to the layout id et_psw_c, so the field name
        // and the id differ. When the id is absent, findRequiredView reports the description
        // string, which names the field.
        view = finder.findRequiredView(source, R.id.et_psw_c, "field 'et_r_psw'");
        target.et_r_psw = finder.castView(view, R.id.et_psw_c, "field 'et_r_psw'");
        view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
        target.et_psw = finder.castView(view, R.id.et_psw, "field 'et_psw'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    }

    @Override public void reset(T target) {
        target.et_phone = null;
        target.btn_ok = null;
        target.btn_code = null;
        target.et_r_psw = null;
        target.et_psw = null;
        target.et_code = null;
    }
}
