/*
 * Binds the three views the bank card screen uses by looking each one up by id in source and
 * casting it to the field's type. findRequiredView throws when an id is absent, and the quoted
 * field name labels that error.
 */
package com.app.qunadai.ui.loan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class BankCardActivity$$ViewInjector<T extends com.app.qunadai.ui.loan.BankCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_card, "field 'list_card'");
    target.list_card = finder.castView(view, R.id.list_card, "field 'list_card'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    view = finder.findRequiredView(source, R.id.tv_card_ts, "field 'tv_card_ts'");
    target.tv_card_ts = finder.castView(view, R.id.tv_card_ts, "field 'tv_card_ts'");
  }

  /**
   * Nulls the same three fields that inject sets, so the target keeps no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.list_card = null;
    target.ll_parent = null;
    target.tv_card_ts = null;
  }
}
