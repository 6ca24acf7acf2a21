/*
 * A headless fragment that turns permission results into a single callback. Any denied permission
 * opens a non-cancelable dialog whose buttons lead to the settings page or cancel, and onGranted
 * fires once everything is granted.
 */
package app.rom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.lib.core.util.AppUtils;

/**
 * 无界面的权限申请 Fragment. callback.onGranted() runs once the requested permissions are granted,
 * after the request (66) or after a visit to the settings page (55).
 */
public class PermissionFragment extends Fragment {

    public Callback callback;
    public Activity activity;
    /**
     * The permissions of the last request, checked again on return from the settings page.
     */
    public String[] permissions;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any request code other than 66 are ignored.
        if (requestCode != 66) {
            return;
        }
        // Saved before the check, so the return from settings can test the same permissions.
        this.permissions = permissions;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // One denied result is enough: the dialog is shown and the method returns, so
                // onGranted does not run on this path.
                new AlertDialog.Builder(activity)
                        .setTitle("权限申请")
                        .setMessage("清理图片需要存储权限，请在设置中开启")
                        .setPositiveButton("去设置", new SettingsClickListener(this))
                        .setNegativeButton("取消", new ActionClickListener(this))
                        .setCancelable(false)
                        .show();
                return;
            }
        }
        callback.onGranted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored and the grants are read afresh; a null permissions means
        // no request result arrived first.
        if (requestCode == 55 && permissions != null && AppUtils.getDeniedPermissions(activity, permissions).isEmpty()) {
            callback.onGranted();
        }
    }
}
