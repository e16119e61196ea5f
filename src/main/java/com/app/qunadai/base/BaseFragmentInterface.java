/*
 * Declares the setup hooks a fragment implements: data loading and view binding.
 */
package com.app.qunadai.base;

import android.view.View;

public interface BaseFragmentInterface {

    void initData();

    void initView(View view) ;

}
