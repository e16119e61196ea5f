package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK (a share service no registry serves): an image to share. */
public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
