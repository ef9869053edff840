/*
 * A plain stand-in of the Pushe push service's client, which no registry serves: the members the
 * app calls. It keeps an id for this install; pushes themselves reach the app as broadcasts.
 */
package co.ronash.pushe;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Pushe {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("pushe_stand_in", Context.MODE_PRIVATE);
    }

    public static void initialize(Context context, boolean showDialog) {
        if (!isPusheInitialized(context))
            preferences(context).edit().putString("pushe_id", UUID.randomUUID().toString()).apply();
    }

    public static boolean isPusheInitialized(Context context) {
        return preferences(context).contains("pushe_id");
    }

    public static String getPusheId(Context context) {
        return preferences(context).getString("pushe_id", null);
    }
}
