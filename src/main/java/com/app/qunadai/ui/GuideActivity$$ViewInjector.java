/*
 * Binds the guide screen's page indicator, pager and root view to GuideActivity's fields by id
 * through Butter Knife, failing with the quoted field description if an id is missing from source;
 * reset sets all three back to null.
 */
package com.app.qunadai.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.app.qunadai.R;

public class GuideActivity$$ViewInjector<T extends com.app.qunadai.ui.GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_page_indicator, "field 'mIndictor'");
    target.mIndictor = finder.castView(view, R.id.view_page_indicator, "field 'mIndictor'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.activity_help_root, "field 'mRoot'");
    // mRoot is declared as a plain View, so the found view is assigned directly without castView.
    target.mRoot = view;
  }

  @Override public void reset(T target) {
    target.mIndictor = null;
    target.mViewPager = null;
    target.mRoot = null;
  }
}
