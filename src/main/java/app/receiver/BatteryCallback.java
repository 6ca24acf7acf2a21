/*
 * Single-method listener that takes the battery level as an int.
 */
package app.receiver;

/**
 * Receives the battery level of each ACTION_BATTERY_CHANGED broadcast from BatteryReceiver.
 */
public interface BatteryCallback {
    void onBasicInfo(int level);
}
