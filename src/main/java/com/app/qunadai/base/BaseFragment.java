/*
 * Gives fragments the same setup as BaseActivity: a subclass supplies a layout id and fills in
 * hooks that can use the injected views. Clicks go to an onClick that does nothing unless
 * overridden, and getApplication casts the host's application to AppContext.
 */
package com.app.qunadai.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.qunadai.AppContext;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), injects the views, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment implements BaseFragmentInterface,
        View.OnClickListener {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        // Runs before the view is returned, so initView must use the view passed in, because
        // getView() is still null here.
        initView(view);
        initData();
        return view;
    }

    public AppContext getApplication() {
        // getActivity is null while the fragment is detached, so this only works while it is
        // attached.
        return (AppContext) getActivity().getApplication();
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
