package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share SDK (a share service no registry serves): share() hands text,
 * title and link to Android's own ACTION_SEND chooser and reports the outcome.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text, title, url;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Drops the image, unlike Umeng's ShareAction, which adds it to the share.
     */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text + " " + url)
                .putExtra(Intent.EXTRA_SUBJECT, title);
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (RuntimeException e) {
            callback.onError(platform, e);
            return;
        }
        // Reports success once the chooser starts, not when sharing ends as in Umeng.
        callback.onResult(platform);
    }
}
