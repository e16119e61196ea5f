package com.app.qunadai.net;

import android.content.Context;

import com.app.qunadai.AppContext;

/**
 * Called on the main thread by HBaseAccess: parseJson turns the body into T, then onSuccess or
 * onFail runs.
 */
public abstract class RequestCallback<T> {

    public abstract T parseJson(String jsonStr);

    public abstract void onSuccess(T result);

    public void onFail(Context mCtxt, String strReason) {
        AppContext.showToastShort(strReason);
    }
}
