/*
 * Has no assertions: it fails only when the activity cannot be resolved, created or drawn, and its
 * results are the printed texts and the PNG files. The activity class comes from the launch intent
 * or from the activity system property. The main looper is idled after setup, and every window
 * that WindowManagerGlobal tracks is then printed and drawn.
 */
package stark.app.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the manifest's application, then its launcher activity (or the
 * one named by -Dactivity=<class name>); prints the texts on every window and saves each window as
 * target/screen-N.png. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An empty default selects the launcher intent. getLaunchIntentForPackage returns null
        // when no launcher activity is declared, and intent.getComponent() then throws.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("application " + app.getClass().getName() + ", activity " + activityClass.getName());
        Robolectric.buildActivity(activityClass, intent).setup();
        // Idling runs work posted during setup, such as dialogs shown from onCreate, so their
        // windows exist before the windows are listed.
        shadowOf(Looper.getMainLooper()).idle();

        // The list holds dialog and popup windows as well as the activity's own window, in the
        // order they were added. Each window's index becomes the N in screen-N.png.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            // The path is relative to the working directory, so the target folder must already
            // exist or FileOutputStream throws.
            File png = new File("target/screen-" + i + ".png");
            System.out.println("== window " + i + " (" + png + ")");
            printTexts(root);
            save(root, png);
        }
    }

    private static void printTexts(View view) {
        // Hidden views and views wholly off screen are skipped together with their entire
        // subtrees.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File png) throws Exception {
        // A root laid out with zero width or height gets a 1x1 bitmap, because createBitmap
        // rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
