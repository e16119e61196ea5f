/*
 * Declares the setup hooks a screen implements for its view, data and title.
 */
package com.app.qunadai.base;

public interface BaseViewInterface {

    void initView();

    void initData();

    void initTitle();

}
