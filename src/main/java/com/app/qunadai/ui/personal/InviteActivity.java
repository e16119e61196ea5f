/*
 * Shows an invitation page in a WebView and lets the user share a referral message. On init it
 * fetches the page address from the server and shows a loading dialog. When the response arrives,
 * the web view is configured and loaded; a finished page load hides the dialog and reveals the
 * invite button. The button opens a full-screen popup whose items share text, the app icon and a
 * download link through the share SDK. One shared listener reports the results, with
 * onActivityResult forwarding the returns from other activities.
 */
package com.app.qunadai.ui.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.InjectView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.DataManager;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TitleBuilder;
import com.app.qunadai.widget.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.lang.reflect.Type;

@SuppressLint("InflateParams")
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ll_parent)
    LinearLayout ll_parent;

    @InjectView(R.id.btn_invite)
    Button btn_invite;

    @InjectView(R.id.web_invite)
    WebView mWebView;

    private LoadingDialog loading;

    /**
     * Page address taken from the share-link response. It keeps its earlier value when the
     * response carries no data, and the following loadUrl then uses that value.
     */
    private String murl;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getShareLink();
        // The dialog is shown after the request has been started. Both web view clients dismiss it
        // when a page finishes and check isShowing first, so later page finishes leave it alone.
        loading = new LoadingDialog(this);
        loading.setTitle("努力加载");
        loading.show();
    }

    @Override
    public void initTitle() {
        new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("邀请他人")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        btn_invite.setOnClickListener(this);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);

        mWebView.setWebViewClient(new WebViewClient() {

            // Loading the url in this same view and returning true keeps every link navigation
            // inside the WebView rather than handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loading.isShowing())
                    loading.dismiss();

                // The invite button becomes visible only after a page has finished loading.
                btn_invite.setVisibility(View.VISIBLE);
            }

        });
        mWebView.loadUrl(murl);
    }

    private void getShareLink() {
        RequestCallback<Respond<String>> callback = new RequestCallback<Respond<String>>() {

            @Override
            public void onSuccess(Respond<String> result) {


                if (result.getDatas() != null) {
                    murl = result.getDatas();
                }

                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setSupportZoom(true);
                mWebView.getSettings().setBuiltInZoomControls(true);

                // Reapplies the same settings and client as initView, then loads murl again now
                // that the server's address has been stored.
                mWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (loading.isShowing())
                            loading.dismiss();

                        btn_invite.setVisibility(View.VISIBLE);
                    }

                });
                mWebView.loadUrl(murl);
            }

            @Override
            public Respond<String> parseJson(String jsonStr) {


                Type type = new TypeToken<Respond<String>>() {
                }
                        .getType();

                return JSONParse.jsonToObject(jsonStr, type);
            }

        };
        MyRequest<String> myRequest = new MyRequest<String>(this, callback);
        myRequest.getShare();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invite:
                showShare();
                break;
            case R.id.title_left_textview:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void showShare() {
        final UMImage image = new UMImage(this, R.drawable.ic_launcher);
        final View contentView = getLayoutInflater().inflate(R.layout.pop_share_layout, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window. ll_parent serves
        // as the anchor view for showAtLocation, with the popup placed at the bottom.
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);

        // Tapping the view activity_share_empty closes the popup without sharing.
        contentView.findViewById(R.id.activity_share_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message embeds the customer name and id from DataManager.getUser(), so
                // sharing needs a stored user with a customer record. Both platforms use the same
                // text, and the QQ variant also sets a title.
                new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText("我是" + DataManager.getUser().getCust().getCust_name() + "，推荐你使用去哪贷，匹配多家机构，利率更低，放款更快，更有1对1金融顾问服务，全程免费。我的推荐号：" + DataManager.getUser().getCust().getCust_id() + "【去哪贷】")
                        .withMedia(image)
                        .withTargetUrl("http://m.loanapp.example/download_app.html")
                        .share();
                // The popup is dismissed right after share() is called, not when the share result
                // arrives.
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withText("我是" + DataManager.getUser().getCust().getCust_name() + "，推荐你使用去哪贷，匹配多家机构，利率更低，放款更快，更有1对1金融顾问服务，全程免费。我的推荐号：" + DataManager.getUser().getCust().getCust_id() + "【去哪贷】")
                        .withTargetUrl("http://m.loanapp.example/download_app.html")
                        .withTitle("去哪贷")
                        .share();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * One listener serves both platforms. Each outcome shows a toast, and onResult also logs the
     * platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            AppContext.showToastShort("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AppContext.showToastShort("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppContext.showToastShort("分享取消啦");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so share flows that return through another
        // activity can complete and report to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history. Only when the view cannot go back does
        // the key fall through to the superclass handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
