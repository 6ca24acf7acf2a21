/*
 * Stand-in for the analytics SDK's UMConfigure (the SDK is not served by any registry). It sends
 * nothing: the settings it is given are written to the log.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final String TAG = "UMConfigure";

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Ignores context and pushSecret; the SDK's init uses context to start up.
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean processEvent) {
        Log.i(TAG, "processEvent=" + processEvent);
    }
}
