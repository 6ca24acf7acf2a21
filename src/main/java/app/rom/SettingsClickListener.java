/*
 * Handles a dialog button: it dismisses the dialog, then opens the system app-details settings
 * page for the package of host.activity.
 */
package app.rom;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionFragment host;

    public SettingsClickListener(PermissionFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // 打开本应用的系统详情设置页
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", host.activity.getPackageName(), null));
        // Request code 55 is what the host receives back in its result callback when the user
        // returns from settings.
        host.startActivityForResult(intent, 55);
    }
}
