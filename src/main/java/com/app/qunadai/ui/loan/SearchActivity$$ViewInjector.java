/*
 * Binds the search field, the results list and the no-data text of the search screen by id,
 * casting each view to its field type. findRequiredView throws when an id is absent.
 */
package com.app.qunadai.ui.loan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.qunadai.R;
import com.app.qunadai.widget.ClearEditText;
import com.app.qunadai.widget.xlist.XListView;

public class SearchActivity$$ViewInjector<T extends com.app.qunadai.ui.loan.SearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filter_edit'");
    target.filter_edit = finder.castView(view, R.id.filter_edit, "field 'filter_edit'");
    // The list_search view goes into mXListView, so the id and the field name differ; the quoted
    // name only labels errors.
    view = finder.findRequiredView(source, R.id.list_search, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.list_search, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  /**
   * Nulls all three fields that inject sets.
   */
  @Override public void reset(T target) {
    target.filter_edit = null;
    target.mXListView = null;
    target.tv_no_data = null;
  }
}
