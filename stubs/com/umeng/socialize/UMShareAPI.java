package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK (a share service no registry serves): ShareAction reports
 * at once, so activity results carry nothing for it.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
