/*
 * Opens the dialer with the number filled in; the user still places the call.
 */
package com.app.qunadai.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUitls {

    /**
     * Opens the dialer with the number.
     */
    public static void takecall(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a context that isn't an activity start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
