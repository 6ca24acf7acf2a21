/*
 * Application setup that works out a distribution channel from the installed package, starts
 * UMConfigure analytics with it, and logs a launch event carrying the OS release, model and
 * device. The channel comes from a JSON payload that AppUtils.readChannelJson reads from the
 * package file at sourceDir. When the path is missing or the payload is absent or fails to parse,
 * a fixed default channel is used instead.
 */
package stark.app.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import app.lib.core.util.AppUtils;
import app.lib.core.util.ChannelInfo;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Context applicationContext = getApplicationContext();
        String sourceDir;
        try {
            ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
            if (applicationInfo != null) {
                sourceDir = applicationInfo.sourceDir;
            } else {
                sourceDir = null;
            }
        } catch (Throwable e) {
            // Any failure while getting the package info leaves sourceDir null, which skips
            // channel reading below.
            sourceDir = null;
        }
        // 从安装包中读取渠道信息
        ChannelInfo channelInfo = null;
        if (!TextUtils.isEmpty(sourceDir)) {
            File apkFile = new File(sourceDir);
            HashMap<String, String> extras;
            try {
                String payload = AppUtils.readChannelJson(apkFile);
                if (payload != null) {
                    JSONObject object = new JSONObject(payload);
                    Iterator<String> keys = object.keys();
                    extras = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        extras.put(key, object.getString(key));
                    }
                } else {
                    extras = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error discards every extra, so no ChannelInfo is built and the default
                // channel applies.
                extras = null;
            }
            if (extras != null) {
                String channelName = extras.get("channel");
                // For a payload {"channel":"c1","k":"v"}, channelName is "c1" and ChannelInfo gets
                // {"k":"v"}; with no channel key, channelName is null and the default applies
                // below.
                extras.remove("channel");
                channelInfo = new ChannelInfo(channelName, extras);
            }
        }
        String channel = null;
        if (channelInfo != null) {
            channel = channelInfo.channel;
        }
        if (channel == null) {
            channel = "huawei";
        }
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, 1, null);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        // Page views are collected automatically rather than through manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        HashMap<String, String> map = new HashMap<>();
        map.put("version", Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        map.put("device", Build.DEVICE);
        MobclickAgent.onEvent(this, "ID_Launch", map);
    }
}
