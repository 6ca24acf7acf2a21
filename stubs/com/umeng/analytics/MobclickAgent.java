/*
 * Stand-in for the analytics SDK's MobclickAgent (the SDK is not served by any registry). It sends
 * nothing: each event is written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static final String TAG = "MobclickAgent";

    /**
     * Only AUTO exists here; the SDK also has manual and legacy modes.
     */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "pageCollectionMode=" + mode);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }
}
