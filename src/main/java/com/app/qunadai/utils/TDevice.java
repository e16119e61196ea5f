/*
 * Device helpers: dp to pixels, the app's version name, and hiding the soft keyboard.
 */
package com.app.qunadai.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.qunadai.AppContext;

public class TDevice {

    public static int Dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10.3 dp at density 1.5 is 15.45,
        // giving 15, and 11 dp is 16.5, giving 17.
        return (int) (dp * scale + 0.5f);
    }

    public static String getVersionName() {
        AppContext context = AppContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives an empty name.
            return "";
        }
    }

    /**
     * Hides the soft keyboard shown for the view; a null view (nothing focused) is passed over.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves open a keyboard that the user forced open.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
