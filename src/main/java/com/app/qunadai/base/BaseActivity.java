/*
 * Each subclass is added to AppManager when created and removed when destroyed, which keeps
 * AppManager's stack to live activities so AppExit can finish them. Subclasses supply only a
 * layout id and override whichever empty hooks they need.
 */
package com.app.qunadai.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.qunadai.AppManager;

import butterknife.ButterKnife;

/**
 * Sets the layout, injects the views, then runs init, initTitle, initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity implements BaseViewInterface {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Has to follow setContentView, because injection looks up views in the layout just set.
        ButterKnife.inject(this);
        init(savedInstanceState);
        initTitle();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
