/*
 * Makes an activity's window draw behind a transparent status bar. If color or backgroundDrawable
 * was assigned before applyStatusBarStyle, it then shows a colored bar or a drawable strip. Both
 * options pad the content view by the status bar height, so content is not hidden under the bar.
 */
package app.rom;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarTint {

    public Activity activity;
    /**
     * -1 means no color. Because -1 is opaque white as an ARGB int, white is treated as unset.
     */
    public int color = -1;
    public Drawable backgroundDrawable;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity ctx) {
        Resources resources = ctx.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        Log.e("getStatusBarHeight", height + "");
        return height;
    }

    public void applyStatusBarStyle() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        //去掉透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Laying out fullscreen lets content extend under the status bar, which is why the later
        // blocks add top padding.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
//添加flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//设置状态栏透明
        window.setStatusBarColor(Color.TRANSPARENT);
        // When both options are set, both blocks call setPadding with the same value; the padding
        // is replaced, not added.
        if (color != -1) {
            ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            viewGroup.setPadding(0, getStatusBarHeight(activity), 0, 0);
            activity.getWindow().setStatusBarColor(color);
        }
        if (backgroundDrawable != null) {
            View statusBar = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarTint.getStatusBarHeight(activity));
            statusBar.setBackground(backgroundDrawable);
            ViewGroup viewGroup1 = (ViewGroup) activity.getWindow().getDecorView();
            // A new strip is added on every call, so calling the method twice stacks strips in the
            // decor view.
            viewGroup1.addView(statusBar, layoutParams);
            ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            viewGroup.setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
    }

}
