/*
 * Robolectric tests for the rows of MineActivity and for the AboutAppActivity that one of the rows
 * opens. A custom ActivityManager shadow records every killBackgroundProcesses call in a static
 * list, which setUp clears before each test. This lets the clean-up test compare the killed
 * packages with the processes it installed. The other tests click a row and check the toast it
 * shows or the intent it starts, through Robolectric's queue of started activities and its package
 * manager.
 */
package stark.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MinePageTest.KillRecordingActivityManager.class)
public class MinePageTest {

    /**
     * Remembers every package it is asked to kill.
     */
    @Implements(ActivityManager.class)
    public static class KillRecordingActivityManager extends ShadowActivityManager {
        /**
         * The list is static because Robolectric creates the shadow instances itself. It must be
         * cleared in setUp, or calls from earlier tests would remain in it.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // The package is recorded instead of calling the superclass, so nothing else happens
            // for this call.
            killed.add(packageName);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private MineActivity mine;

    @Before
    public void setUp() {
        KillRecordingActivityManager.killed.clear();
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    @Test
    public void cleanUpKillsTheRunningPackages() {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The first process carries two packages, and the stark.app.base entry is expected to be
        // left out. The killed list must then hold every package of the other processes, in order,
        // including the second package of the first process.
        shadowOf(activityManager).setProcesses(Arrays.asList(
                process("com.example.a", "com.example.a", "com.example.a.helper"),
                process("stark.app.base", "stark.app.base"),
                process("com.example.b", "com.example.b")));
        mine.viewBinding.cleanCacheView.performClick();
        assertEquals(Arrays.asList("com.example.a", "com.example.a.helper", "com.example.b"), KillRecordingActivityManager.killed);
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheMarketOrSaysThereIsNone() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // With no market registered, the page must start nothing and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        mine.viewBinding.goodView.performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());

        // The market intent is now registered as resolvable, so the second click must start an
        // intent with the same data URI.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        mine.viewBinding.goodView.performClick();
        assertEquals(market.getData(), shadowOf(mine).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersAMessageNamingTheApp() {
        mine.viewBinding.shareView.performClick();
        // The share action arrives as a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("这么实用有趣的APP，赶快搜索网速测试助手来下载体验下吧！", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theVersionRowOpensAboutWhichShowsTheVersion() {
        // 1.0.0 is expected as the app's version name, both in this row and on the About page.
        assertEquals("1.0.0", mine.viewBinding.versionText.getText().toString());
        mine.viewBinding.versionLayout.performClick();
        Intent about = shadowOf(mine).getNextStartedActivity();
        assertEquals(AboutAppActivity.class.getName(), about.getComponent().getClassName());
        AboutAppActivity page = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
        assertEquals("1.0.0", page.viewBinding.versionText.getText().toString());

        // Each back icon is expected to finish only its own activity.
        page.viewBinding.backIcon.performClick();
        assertTrue(page.isFinishing());
        mine.viewBinding.backIcon.performClick();
        assertTrue(mine.isFinishing());
    }

    /**
     * name becomes processName, and packages become the process's package list, which may hold
     * more than one package.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name, String... packages) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = name;
        process.pkgList = packages;
        return process;
    }
}
