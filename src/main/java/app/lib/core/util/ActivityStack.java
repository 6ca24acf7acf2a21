/*
 * Keeps one static list of activities, and lock() returns that same list, so synchronizing on
 * either one uses the same monitor.
 */
package app.lib.core.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建、尚未销毁的 Activity; read and changed only under lock().
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    public static Object lock() {
        return activities;
    }
}
