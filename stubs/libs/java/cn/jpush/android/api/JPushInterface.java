// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface). No push service is rebuilt:
// setDebugMode and init are accepted, and the registration id is made once per install and then kept.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "push_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static boolean sDebug;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (sDebug) Log.d(TAG, "init, registration id " + id);
    }

    /** This install's registration id: made on first use and kept in SharedPreferences. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }
}
