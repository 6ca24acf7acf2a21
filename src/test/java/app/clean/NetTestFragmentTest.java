package app.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Looper;

import app.databinding.NetTestBinding;
import app.nettest.NetTestViewModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
     * The bytes this app's uid has sent, as the test gives them.
     */
    @Implements(TrafficStats.class)
    public static class ShadowUidTraffic {
        static long txBytes;

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return txBytes;
        }
    }

    private HomeActivity home;
    private NetTestBinding binding;
    private NetTestViewModel model;

    @Before
    public void setUp() {
        ShadowUidTraffic.txBytes = 1000;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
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
        assertEquals(1, shadowOf(model.downloadManager).getRequestCount());
        assertEquals("https://files.example/1313.png", shadowOf(shadowOf(model.downloadManager).getRequest(model.downloadId)).getUri().toString());
        assertEquals("测速中...", binding.startButton.getText().toString());

        // 8192 bytes in 500 ms: 8192 * 1000 / 8 / 1024 / 500 = 2
        ShadowUidTraffic.txBytes = 1000 + 8192;
        idle(Duration.ofMillis(500));
        assertEquals("2.0", binding.firstResultText.getText().toString());
        assertEquals("下载：2.0MB/s", binding.secondResultText.getText().toString());
        assertTrue(binding.thirdResultText.getText().toString().matches("上传：0\\.[56]\\d*MB/s"));
        assertEquals(800, binding.progressBar.progress);
        assertEquals(200, binding.seekBar.getProgress());

        binding.startButton.performClick();
        idle(Duration.ZERO);
        assertEquals(1, shadowOf(model.downloadManager).getRequestCount());
    }

    @Test
    public void aFinishedDownloadStopsSampling() {
        start();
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

    private void start() {
        binding.startButton.performClick();
        idle(Duration.ofMillis(500));
        assertTrue(model.running);
    }

    private void downloadReports(int status) {
        DownloadManager.Request request = shadowOf(model.downloadManager).getRequest(model.downloadId);
        shadowOf(request).setStatus(status);
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(Duration.ZERO);
    }

    private void assertStopped() {
        assertFalse(model.running);
        assertEquals("开始测速", binding.startButton.getText().toString());
        String shown = binding.secondResultText.getText().toString();
        ShadowUidTraffic.txBytes += 1 << 20;
        idle(Duration.ofSeconds(2));
        assertEquals(shown, binding.secondResultText.getText().toString());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
