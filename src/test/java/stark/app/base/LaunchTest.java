/*
 * Starts the app the way a launcher would: the launch intent comes from the manifest and resolves
 * to HomeActivity. The page built from it shows both tabs with their fragments bound, and its icon
 * opens the mine page.
 */
package stark.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stark.app.base.activity.MineActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchesThroughTheManifest() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Runs work posted during setup, so both tab fragments are bound before their views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.viewBinding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("网络测速", tabs.getTabAt(0).getText().toString());
        assertEquals("工具助手", tabs.getTabAt(1).getText().toString());
        // The first tab's start label and the second tab's storage prefix show that both fragments
        // were created.
        assertEquals("开始测速", home.speedFragment.binding.startButton.getText().toString());
        assertTrue(home.toolsFragment.binding.totalMemoryText.getText().toString().startsWith("总内存："));

        home.viewBinding.mineIcon.performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
