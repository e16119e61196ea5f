/*
 * Loads a page from the server address in a WebView with JavaScript turned on. Clicked links load
 * in the same WebView, and the back key steps back through its history before it closes the
 * screen.
 */
package com.app.qunadai.ui;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.net.URL;
import com.app.qunadai.utils.TitleBuilder;

/**
 * The 发薪贷 page, browsed inside the app.
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("发薪贷")
				.setLeftTextOrImageListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(URL.IP + "/faxindai.html");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous page while there is one; on the first page the key falls
		// through and the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
