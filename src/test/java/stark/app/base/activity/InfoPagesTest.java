/*
 * Robolectric tests for the CPU, device, disk, memory, battery and network pages. Each test feeds
 * a value into a shadow, a setting or a broadcast, builds the activity, and compares the texts in
 * its viewBinding with what the same platform call or formatter gives. Expectations therefore
 * follow the host machine and the shadows rather than fixed numbers, apart from a few literal
 * texts. The ROM test replaces the static BuildProperties.instance, and tearDown clears it again
 * after every test.
 */
package stark.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;

import app.rom.BuildProperties;

import hong.yu.shadowrocket.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import sun.reflect.ReflectionFactory;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * This is the application of the current test, and Robolectric creates a new one for each
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clearing this static keeps the fake properties of the ROM test from reaching the tests
        // that run after it.
        BuildProperties.instance = null;
    }

    @Test
    public void cpuPageShowsTheCoresAbiAndMemory() throws Exception {
        // Sets 6 << 30 = 6442450944 bytes as total memory and 1 << 30 as available. The CPU page
        // is expected to show the total, formatted by Formatter.
        setTotalMemory(6L << 30, 1L << 30);
        CpuActivity page = Robolectric.buildActivity(CpuActivity.class).setup().get();
        // All four count fields are expected to show the JVM's processor count, so they depend on
        // the machine that runs the test.
        String cores = String.valueOf(Runtime.getRuntime().availableProcessors());
        assertEquals(cores, page.viewBinding.coreCountText.getText().toString());
        assertEquals(cores, page.viewBinding.threadCountText.getText().toString());
        assertEquals(cores, page.viewBinding.clusterCountText.getText().toString());
        assertEquals(cores, page.viewBinding.cpuCountText.getText().toString());
        // The expected frequency is read from this host file when it is readable, and is N/A
        // otherwise, so the test passes on hosts with or without the file.
        File frequency = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
        assertEquals(frequency.canRead() ? new BufferedReader(new FileReader(frequency)).readLine().trim() : "N/A",
                page.viewBinding.frequencyText.getText().toString());
        assertEquals(Build.CPU_ABI, page.viewBinding.abiText.getText().toString());
        assertEquals(Formatter.formatFileSize(app, 6L << 30), page.viewBinding.memoryText.getText().toString());
        // The cache line size and the L2 size are expected as literal texts, not derived from the
        // host.
        assertEquals("128字节", page.viewBinding.lineSizeText.getText().toString());
        assertEquals("3MB", page.viewBinding.l2Text.getText().toString());
    }

    @Test
    public void devicePageShowsTheBuildAndScreen() {
        DeviceActivity page = device();
        assertEquals(Build.MODEL, page.viewBinding.modelText.getText().toString());
        assertEquals(Build.DEVICE, page.viewBinding.deviceText.getText().toString());
        assertEquals(Build.SERIAL, page.viewBinding.serialText.getText().toString());
        assertEquals(Build.VERSION.RELEASE, page.viewBinding.androidVersionText.getText().toString());
        assertEquals("4.4", page.viewBinding.versionText.getText().toString());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels + " x " + app.getResources().getDisplayMetrics().heightPixels,
                page.viewBinding.resolutionText.getText().toString());
        // brightness: 0 while unset
        assertEquals("0", page.viewBinding.brightnessText.getText().toString());
        // A fresh page is built after the setting changes, which shows that the page reads
        // brightness when it is created. The first page is not checked for an update.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        assertEquals("120", device().viewBinding.brightnessText.getText().toString());
    }

    @Test
    public void devicePageTellsTheRomFromTheBuildProperties() throws Exception {
        // build.prop cannot be read here
        assertEquals("OTHER", device().viewBinding.romText.getText().toString());
        // Each case is a property key, its value and the expected ROM text. The two cases on the
        // build display id show that the value, and not just the key, decides the result.
        String[][] cases = {
                {"ro.build.version.emui", "EmotionUI_9", "EMUI"},
                {"ro.miui.ui.version.name", "V12", "MIUI"},
                {"ro.flyme.published", "true", "FLYME"},
                {"ro.build.display.id", "Flyme 8.0", "FLYME"},
                {"ro.build.display.id", "QP1A.190711", "OTHER"},
        };
        for (String[] rom : cases) {
            // The instance is created without running any BuildProperties constructor, through the
            // serialization constructor of Object, and only its props field is then filled.
            BuildProperties properties = (BuildProperties) ReflectionFactory.getReflectionFactory()
                    .newConstructorForSerialization(BuildProperties.class, Object.class.getDeclaredConstructor()).newInstance();
            properties.props = new Properties();
            properties.props.setProperty(rom[0], rom[1]);
            // The DeviceActivity built next is expected to read these properties through the
            // shared instance.
            BuildProperties.instance = properties;
            // The property key serves as the failure message, so a failure names its case.
            assertEquals(rom[0], rom[2], device().viewBinding.romText.getText().toString());
        }
    }

    @Test
    public void diskPageShowsTheInternalStorage() {
        // The data directory gets 1000 blocks in total, 300 free and 250 available. The expected
        // texts are 250 blocks available, 1000 in total, and 1000 - 250 = 750 used, so "used"
        // counts the blocks that are not available rather than the blocks that are not free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        DiskActivity page = Robolectric.buildActivity(DiskActivity.class).setup().get();
        long block = ShadowStatFs.BLOCK_SIZE;
        assertEquals(Formatter.formatFileSize(app, 250 * block), page.viewBinding.availableText.getText().toString());
        assertEquals(Formatter.formatFileSize(app, 1000 * block), page.viewBinding.totalText.getText().toString());
        assertEquals(Formatter.formatFileSize(app, 750 * block), page.viewBinding.usedText.getText().toString());
    }

    @Test
    public void memoryPageShowsTotalOwnAndAvailableMemory() {
        // Sets 4 GiB as total memory and 3 << 29 bytes, which is 1.5 GiB, as available.
        setTotalMemory(4L << 30, 3L << 29);
        MemoryActivity page = Robolectric.buildActivity(MemoryActivity.class).setup().get();
        // The page's "used" value is the test process's own PSS. That value is reported in KiB,
        // hence the * 1024 below.
        Debug.MemoryInfo own = new Debug.MemoryInfo();
        Debug.getMemoryInfo(own);
        assertEquals(Formatter.formatFileSize(app, 3L << 29), page.viewBinding.availableText.getText().toString());
        assertEquals(Formatter.formatFileSize(app, 4L << 30), page.viewBinding.totalText.getText().toString());
        assertEquals(Formatter.formatFileSize(app, own.getTotalPss() * 1024), page.viewBinding.usedText.getText().toString());
    }

    @Test
    public void batteryPageShowsTheLevel() {
        // A sticky broadcast is handed to a receiver when it registers, so the page created
        // afterwards shows 42 at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        BatteryActivity page = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertEquals("42%", page.viewBinding.levelText.getText().toString());
        // A plain broadcast reaches only receivers already registered, and idling delivers it. The
        // live page must therefore update itself to 41.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 41));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("41%", page.viewBinding.levelText.getText().toString());
    }

    @Test
    public void networkPageShowsTheOperator() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("中国移动");
        // The first three digits of the operator code are expected as the MCC and the rest as the
        // MNC, so 46000 gives 460 and 00.
        shadowOf(telephony).setNetworkOperator("46000");
        NetworkActivity page = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        assertEquals("中国移动", page.viewBinding.operatorsText.getText().toString());
        assertEquals("460", page.viewBinding.mccText.getText().toString());
        assertEquals("00", page.viewBinding.mncText.getText().toString());
    }

    @Test
    public void theBackIconFinishesEachPage() {
        // The two arrays are paired by index, so a page added here needs its back-icon id at the
        // same position.
        Class<?>[] pages = {CpuActivity.class, DeviceActivity.class, DiskActivity.class, MemoryActivity.class, BatteryActivity.class, NetworkActivity.class};
        int[] backIds = {R.id.iv_cpu_back, R.id.iv_device_back, R.id.iv_disk_back,
                R.id.iv_memory_back, R.id.iv_battery_back, R.id.iv_network_back};
        for (int i = 0; i < pages.length; i++) {
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
            View back = page.findViewById(backIds[i]);
            back.performClick();
            // The page's class name serves as the message, so a failure names the page that did
            // not finish.
            assertTrue(pages[i].getSimpleName(), page.isFinishing());
        }
    }

    /**
     * Both values are in bytes and replace what the ActivityManager shadow reports for the rest of
     * the test.
     */
    private void setTotalMemory(long total, long available) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Each call builds a new DeviceActivity, so the page reads settings and BuildProperties as
     * they stand at that moment.
     */
    private static DeviceActivity device() {
        return Robolectric.buildActivity(DeviceActivity.class).setup().get();
    }
}
