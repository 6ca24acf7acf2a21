/*
 * Covers the tools tab of the home page: storage figures from StatFs, the ring that animates to
 * the used percent, the six info-page shortcuts, and the three picture shortcuts with their
 * storage permission flow. Results reach PermissionFragment by hand. Granted opens the picture
 * page. Denied shows a dialog whose buttons either close it or open this app's settings page.
 * Returning from settings checks the permission again.
 */
package app.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import app.databinding.ToolAssistantBinding;
import app.rom.PermissionFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import stark.app.base.HomeActivity;
import stark.app.base.activity.BatteryActivity;
import stark.app.base.activity.CleanPictureActivity;
import stark.app.base.activity.CpuActivity;
import stark.app.base.activity.DeviceActivity;
import stark.app.base.activity.DiskActivity;
import stark.app.base.activity.MemoryActivity;
import stark.app.base.activity.NetworkActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolAssistantFragmentTest {

    /**
     * Both storage permissions, always granted or denied together.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private HomeActivity home;
    private ToolAssistantBinding binding;

    @Before
    public void setUp() {
        // 1000 blocks, 250 of them available: 75% used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs start-up work posted to the main looper, so the tab is bound before its binding is
        // read.
        idle(Duration.ZERO);
        binding = (ToolAssistantBinding) home.toolsFragment.binding;
    }

    @Test
    public void showsTheStorageFiguresAndAnimatesTheRing() {
        long block = ShadowStatFs.BLOCK_SIZE;
        assertEquals("总内存：" + Formatter.formatFileSize(home, 1000 * block), binding.totalMemoryText.getText().toString());
        assertEquals("已用内存：" + Formatter.formatFileSize(home, 750 * block), binding.usedMemoryText.getText().toString());
        assertEquals("可用内存：" + Formatter.formatFileSize(home, 250 * block), binding.availMemoryText.getText().toString());
        // Four seconds covers the ring's animation up to 75.
        idle(Duration.ofSeconds(4));
        assertEquals(75, binding.circleProgress.progress);

        binding.circleProgress.performClick();
        // A tap sets the ring back to 0 at once, and it climbs to 75 again.
        assertEquals(0, binding.circleProgress.progress);
        idle(Duration.ofSeconds(4));
        assertEquals(75, binding.circleProgress.progress);
    }

    @Test
    public void shortcutsOpenTheInfoPages() {
        TextView[] items = {binding.deviceItem, binding.cpuItem, binding.memoryItem, binding.batteryItem, binding.networkItem, binding.diskItem};
        Class<?>[] pages = {DeviceActivity.class, CpuActivity.class, MemoryActivity.class, BatteryActivity.class, NetworkActivity.class, DiskActivity.class};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            // Starts are queued in order, so each click's page is the next one popped.
            assertEquals(pages[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withStorageGrantedThePictureShortcutsOpenTheirTabs() {
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        TextView[] items = {binding.screenCaptureItem, binding.bigPictureItem, binding.similarPhotosItem};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Flags run "1" to "3" in item order, and each selects tab flag minus one.
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("flag"));
            CleanPictureActivity page = Robolectric.buildActivity(CleanPictureActivity.class, intent).setup().get();
            assertEquals(i, page.viewBinding.viewPager.getCurrentItem());
        }
    }

    @Test
    public void withoutStorageThePermissionsAreRequested() {
        binding.bigPictureItem.performClick();
        ShadowActivity.IntentForResult request = nextStarted();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        // The request code is 66, the value the results below are delivered with.
        assertEquals(66, request.requestCode);
        // The permission fragment sits in the platform fragment manager, not the support one,
        // under the tag XPermission.
        PermissionFragment fragment = (PermissionFragment) home.getFragmentManager().findFragmentByTag("XPermission");

        // granted
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        // The result is delivered by hand; with storage granted, the big picture page starts with
        // flag 2.
        fragment.onRequestPermissionsResult(66, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("2", nextStarted().intent.getStringExtra("flag"));

        // denied: 取消 only closes the dialog
        shadowOf(home.getApplication()).denyPermissions(STORAGE);
        fragment.onRequestPermissionsResult(66, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        // denied: 去设置 opens this app's settings page; back from it with storage granted opens the page
        fragment.onRequestPermissionsResult(66, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("去设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        ShadowActivity.IntentForResult settings = nextStarted();
        // 55 is the code the settings start uses, and the one delivered back below.
        assertEquals(55, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + home.getPackageName(), settings.intent.getDataString());
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        // A cancelled result with no data still opens the page once storage is granted.
        fragment.onActivityResult(55, Activity.RESULT_CANCELED, null);
        assertEquals("2", nextStarted().intent.getStringExtra("flag"));
    }

    /**
     * The next activity a fragment started, with its request code.
     */
    private ShadowActivity.IntentForResult nextStarted() {
        // Each start is also recorded in the plain queue; popping it there keeps the two queues in
        // step, while the for-result record carries the request code.
        shadowOf(home).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by the given time and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
