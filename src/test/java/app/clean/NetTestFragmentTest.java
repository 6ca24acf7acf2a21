/*
 * Drives the speed-test tab of the home page with a controlled received-byte counter and a paused
 * frame clock: the test sets rxBytes, advances the main looper and reads the labels back. Starting
 * enqueues one download request, and each 500 ms sample turns the byte difference into a speed. A
 * download-complete broadcast with a finished or failed status ends sampling. The last test
 * rebuilds the activity to check that the model survives and its receiver follows the view.
 */
package app.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.databinding.NetTestBinding;
import app.nettest.NetTestViewModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;

import stark.app.base.HomeActivity;

@RunWith(RobolectricTestRunner.class)
// the app's classes are instrumented so that their System.currentTimeMillis follows the test clock
@Config(shadows = NetTestFragmentTest.ShadowUidTraffic.class, instrumentedPackages = {"app.clean", "app.nettest"})
public class NetTestFragmentTest {

    /**
     * The bytes this app's uid has received, as the test gives them.
     */
    @Implements(TrafficStats.class)
    public static class ShadowUidTraffic {
        /**
         * Static and shared by all tests, so setUp resets it before the page takes its first
         * reading.
         */
        static long rxBytes;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            // The uid is ignored: every caller sees the same count.
            return rxBytes;
        }
    }

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private NetTestBinding binding;
    private NetTestViewModel model;

    @Before
    public void setUp() {
        ShadowUidTraffic.rxBytes = 1000;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Lets the page finish its posted start-up work before frames are paused.
        idle(Duration.ZERO);
        // from here frames wait for the clock: the gauge's animation, restarted every sample,
        // would otherwise keep moving it forever
        ShadowChoreographer.setPaused(true);
        binding = (NetTestBinding) home.speedFragment.binding;
        model = home.speedFragment.viewModel;
    }

    @Test
    public void startShowsTheSpeedSampledEvery500ms() {
        assertEquals("0", binding.firstResultText.getText().toString());
        assertEquals("--", binding.secondResultText.getText().toString());
        assertEquals("开始测速", binding.startButton.getText().toString());

        binding.startButton.performClick();
        idle(Duration.ZERO);
        // Exactly one request, looked up under the id the model keeps.
        assertEquals(1, shadowOf(model.downloadManager).getRequestCount());
        assertEquals("https://files.example/1313.png", shadowOf(shadowOf(model.downloadManager).getRequest(model.downloadId)).getUri().toString());
        assertEquals("测速中...", binding.startButton.getText().toString());

        // 1 MiB in 500 ms: 2 MB/s
        ShadowUidTraffic.rxBytes = 1000 + (1 << 20);
        // Advances the clock one sample period: 1,048,576 bytes over 0.5 s is 2,097,152 bytes a
        // second, shown as 2.0.
        idle(Duration.ofMillis(500));
        assertEquals("2.0", binding.firstResultText.getText().toString());
        assertEquals("下载：2.0MB/s", binding.secondResultText.getText().toString());
        assertTrue(binding.thirdResultText.getText().toString().matches("上传：0\\.[56]\\d*MB/s"));
        assertEquals(800, binding.progressBar.progress);
        assertEquals(200, binding.seekBar.getProgress());

        // A second tap while running starts no new download, so the count stays at one.
        binding.startButton.performClick();
        idle(Duration.ZERO);
        assertEquals(1, shadowOf(model.downloadManager).getRequestCount());
    }

    @Test
    public void aFinishedDownloadStopsSampling() {
        start();
        // A running status is not an end: sampling goes on and the button keeps its busy label.
        downloadReports(DownloadManager.STATUS_RUNNING);
        assertEquals("测速中……", binding.startButton.getText().toString());

        downloadReports(DownloadManager.STATUS_SUCCESSFUL);
        assertStopped();
    }

    @Test
    public void aFailedDownloadStopsSampling() {
        start();
        downloadReports(DownloadManager.STATUS_FAILED);
        assertStopped();
    }

    @Test
    public void aRebuiltPageKeepsItsModelAndTheReceiverGoesWithTheView() {
        // the new window gets its focus only once frames run again
        ShadowChoreographer.setPaused(false);
        controller.recreate();
        idle(Duration.ZERO);
        NetTestFragment shown = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NetTestFragment) shown = (NetTestFragment) fragment;
        }
        // The view model outlives the rebuilt activity and fragment.
        assertSame(model, shown.viewModel);
        // The old view's registration is gone and the new view's is in place, so exactly one
        // remains.
        assertEquals(1, registrations());

        controller.pause().stop().destroy();
        // Destroying the page removes the last registration.
        assertEquals(0, registrations());
    }

    private long registrations() {
        // Counts the application's registered receivers that are the model's download receiver.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == model.downloadReceiver).count();
    }

    private void start() {
        binding.startButton.performClick();
        idle(Duration.ofMillis(500));
        assertTrue(model.running);
    }

    private void downloadReports(int status) {
        // Sets the status the download manager reports for the model's request, then sends the
        // completion broadcast and runs its receiver.
        DownloadManager.Request request = shadowOf(model.downloadManager).getRequest(model.downloadId);
        shadowOf(request).setStatus(status);
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(Duration.ZERO);
    }

    private void assertStopped() {
        assertFalse(model.running);
        assertEquals("开始测速", binding.startButton.getText().toString());
        String shown = binding.secondResultText.getText().toString();
        // Another MiB arrives and four sample periods pass; an unchanged download label shows that
        // no sample ran.
        ShadowUidTraffic.rxBytes += 1 << 20;
        idle(Duration.ofSeconds(2));
        assertEquals(shown, binding.secondResultText.getText().toString());
    }

    private static void idle(Duration duration) {
        // Moves the paused main looper's clock forward and runs what falls due; zero runs only
        // what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
