/*
 * Callback with one onBtnClick() hook invoked after a button click.
 */
package com.app.qunadai.interf;

public interface OnBtnClickL {

	/** 按钮被点击后的掉用方法 */
	void onBtnClick();
}
