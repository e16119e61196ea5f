/*
 * Each execute variant builds an okhttp Request and passes it to send(). send() checks the
 * network, may show a LoadingDialog, and queues the call on one client shared by all instances.
 * okhttp answers on a background thread, and deliver() moves the result to the main thread through
 * a Handler, closes the dialog, parses the body, and picks onSuccess or onFail. A connection
 * failure, or a body that parses to null, ends in onFail with a fixed message. A parsed Respond
 * that isn't a success passes on its own message.
 */
package com.app.qunadai.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.qunadai.utils.SysUtil;
import com.app.qunadai.widget.LoadingDialog;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Sends one request with okhttp and hands the answer to the callback on the main thread:
 * parseJson, then onSuccess when the Respond is a success, else onFail with its message.
 */
public class HBaseAccess<T extends Respond<?>> {

    /**
     * Static, so every request shares one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;

    private final RequestCallback<T> callback;

    /**
     * Tied to the main looper, so the callbacks run on the UI thread whichever thread okhttp
     * answers on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * send() reads both settings, so setIsShow and setdialogTitle must come before the execute
     * call they are meant to affect.
     */
    private boolean isShow = true;

    private String dialogTitle = "正在加载";

    private LoadingDialog dialog;

    public HBaseAccess(Context context, RequestCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public void setdialogTitle(String title) {
        this.dialogTitle = title;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /** POST of a form. */
    protected void execute(String url, FormEncodingBuilder form, String tag) {
        send(new Request.Builder().url(url).post(form.build()).tag(tag).build());
    }

    /** GET of a plain address. */
    protected void executeG(String url, String tag) {
        send(new Request.Builder().url(url).tag(tag).build());
    }

    /** GET with the parameters as the query. */
    protected void executeG2(String url, Map<String, String> params, String tag) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter encodes each key and value, so values may hold spaces or non-ASCII
            // text.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(builder.build()).tag(tag).build());
    }

    /** Multipart POST of one image file and the given fields. */
    protected void upLoadImage(String url, String fileKey, File file, Param[] params, String tag) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        send(new Request.Builder().url(url).post(builder.build()).tag(tag).build());
    }

    private void send(Request request) {
        // Without a network, onFail runs at once on the calling thread and no dialog is shown.
        if (!SysUtil.isNetworkConnected(context)) {
            callback.onFail(context, "请检查网络是否正常");
            return;
        }
        if (isShow) {
            dialog = new LoadingDialog(context);
            dialog.setTitle(dialogTitle);
            dialog.show();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A null body marks a transport failure, so deliver() skips parsing.
                deliver(null, "网络连接失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read to a string on okhttp's thread; the HTTP status isn't checked,
                // so any body that arrives goes to parseJson.
                deliver(response.body().string(), "数据获取异常");
            }
        });
    }

    private void deliver(final String body, final String failure) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog field holds the last dialog this instance showed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                T result = body == null ? null : callback.parseJson(body);
                if (result == null) {
                    callback.onFail(context, failure);
                } else if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(context, result.getMessage());
                }
            }
        });
    }
}
