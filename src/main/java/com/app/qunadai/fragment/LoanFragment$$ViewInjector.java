/*
 * Binds LoanFragment's pager, tab strip and search icon to their layout ids, and clears them on
 * reset. Each lookup requires the view to exist and casts it to the field's type. reset nulls the
 * same three fields, so the fragment holds no view references.
 */
package com.app.qunadai.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class LoanFragment$$ViewInjector<T extends LoanFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
  }

  @Override public void reset(T target) {
    target.mPager = null;
    target.tabs = null;
    target.img_search = null;
  }
}
