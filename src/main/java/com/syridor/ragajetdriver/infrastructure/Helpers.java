/*
 * Static helpers for runtime permission checks and requests, and for turning numbers into display
 * text: priceFormat groups thousands with US separators, and displayPrice then swaps the digits
 * for Persian ones.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Helpers {
    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied or unknown permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void activityRequestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The answer comes to the fragment's own onRequestPermissionsResult.
     */
    public static void fragmentRequestPermission(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * A whole number with thousands separators, e.g. 1500000.0 gives "1,500,000".
     */
    public static String priceFormat(double price) {
        // The pattern keeps no decimals and rounds half to even, so 2.5 gives "2" and 3.5 gives
        // "4"; US symbols keep the comma and minus sign ASCII whatever the device locale is.
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    /**
     * The value's text with each ASCII digit written as a Persian digit.
     */
    public static String toPersianNumber(Object value) {
        // String.valueOf on a null Object yields "null", so a null value comes back as that text.
        char[] chars = String.valueOf(value).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9')
                chars[i] = (char) ('\u06F0' + chars[i] - '0');
        }
        return new String(chars);
    }

    public static String convertDigits(Object value) {
        return toPersianNumber(value);
    }

    public static String displayPrice(double price) {
        return toPersianNumber(priceFormat(price));
    }
}
