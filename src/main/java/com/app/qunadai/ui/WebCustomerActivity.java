/*
 * Online customer-service screen that embeds a fixed web page. init shows a loading dialog only
 * when the network is connected, otherwise a toast; the WebViewClient dismisses the dialog when a
 * page finishes and hides the WebView on a load error. Links stay inside the WebView, and the back
 * key walks its history before leaving the activity.
 */
package com.app.qunadai.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.utils.SysUtil;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.widget.LoadingDialog;

public class WebCustomerActivity extends BaseActivity implements OnClickListener{
 
	@InjectView(R.id.webView1) WebView mWebView;
	/**
	 * Created in init and dismissed in onPageFinished. The isShowing check there covers the
	 * offline case, where the dialog was never shown, and later page loads after it has already
	 * been dismissed.
	 */
	private LoadingDialog loading;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_customer;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		loading = new LoadingDialog(this);
		if (SysUtil.isNetworkConnected(this)) {
			loading.setTitle("努力加载");
			loading.show();
		} else {
			AppContext.showToastShort("请检查网络是否正常");
		}
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("在线客服")
				.setLeftTextOrImageListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		// JavaScript, plus zoom with built-in controls, is turned on for the loaded page.
		mWebView.getSettings().setJavaScriptEnabled(true); 
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);  
        mWebView.setWebViewClient(new WebViewClient(){  
        	 // Loading the url in the same view and returning true keeps navigation inside this
        	 // WebView instead of handing it to another app.
        	 public boolean shouldOverrideUrlLoading(WebView view, String url) {  
        		//设置在当前浏览器打开  
        		 view.loadUrl(url);  
        		 return true;  
        	 }
        	 public void onPageFinished(WebView view, String url) {
        		 if (loading.isShowing()) {
        			 loading.dismiss();
        		 }
        	 };
        	 public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
        		super.onReceivedError(view, errorCode, description, failingUrl);
        		mWebView.setVisibility(View.GONE);
        	 };
         }); 
        mWebView.loadUrl("http://www1.53kf.com/m.php?cid=YOUR_53KF_COMPANY_ID&tfrom=54&style=1");
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Back goes to the previous WebView page while history exists; only when there is none
        // does the default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
        	mWebView.goBack();
        	return true;
        }  
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_textview:
			finish();
			break;
		}
	}
}
