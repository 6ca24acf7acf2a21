/*
 * Receives battery-changed broadcasts and passes the current charge level to a settable callback.
 * A single shared instance is created lazily through the nested holder class.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Set by the caller; while it is null, broadcasts are ignored without reading any extras.
     */
    public BatteryCallback callback;

    public BatteryReceiver(EmptyHolder holder) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            if (callback != null) {
                int batteryLow = intent.getIntExtra(BatteryManager.EXTRA_BATTERY_LOW, 0);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);//获取电池健康状态 好/坏等
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//当前电池电量
                int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);//充电方式(直流/交流)
                boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true);//判断是否有电池
                int scalel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);//电池最大电量
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);//电池状态 是充电还是放电
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);//获取电池技术
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);//获得电池温度
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);//获得电池电压
                // Of the values read above, only the level reaches the callback, and it is the raw
                // EXTRA_LEVEL value rather than a percentage: with level 45 and scale 50 the
                // callback still gets 45, and a missing level gives 0.
                callback.onBasicInfo(level);
            }
        }
    }

    public static class InstanceHolder {
        /**
         * Created once, when the holder class is first touched, with a null holder argument that
         * the constructor does not read.
         */
        public static final BatteryReceiver INSTANCE = new BatteryReceiver(null);
    }
}
