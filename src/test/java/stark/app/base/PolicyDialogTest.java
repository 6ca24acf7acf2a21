/*
 * Robolectric tests for the consent dialog that HomeActivity shows on launch. Each test starts
 * HomeActivity through launch() and takes the dialog from ShadowDialog.getLatestDialog(). Agreeing
 * must dismiss the dialog, keep the activity open and store false under isFirst in the sp_config
 * preferences, so a second launch shows nothing. Disagreeing must finish the activity and leave
 * the flag as it was, so a relaunch asks again. Launches and clicks within one test share the
 * application's preferences, so their order decides what each launch sees.
 */
package stark.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.lib.dialog.span.DialogConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stark.common.basic.base.BaseWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {

    @Test
    public void agreeingIsRememberedAndTheDialogStaysAway() {
        HomeActivity home = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message view is found by searching the dialog's view tree for the privacy title.
        // findText gives null when no TextView holds that text, so a changed title fails here with
        // a NullPointerException.
        TextView message = findText(dialog.getWindow().getDecorView(), "《隐私政策》");
        assertTrue(message.getText().toString().contains("《用户协议》"));
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog dismisses itself through a message posted to the main looper, so the looper
        // must be idled before isShowing can report false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // With a default of true, this check passes only if the click actually wrote false under
        // isFirst.
        assertFalse(prefs().getBoolean("isFirst", true));

        // Comparing the count of shown dialogs before and after a second launch proves that the
        // launch showed none. getLatestDialog would still return the old dialog and could not
        // prove this.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextTime() {
        HomeActivity home = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("不同意", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        // The flag is still missing or true, so the next launch must ask again.
        assertTrue(prefs().getBoolean("isFirst", true));

        launch();
        // The identity check makes sure a new dialog is showing, and not the dismissed one still
        // reported as the latest.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linksOpenTheirPagesInAWebView() {
        HomeActivity home = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = findText(dialog.getWindow().getDecorView(), "《隐私政策》");
        Spanned text = (Spanned) message.getText();
        String shown = text.toString();

        // clickSpanAt checks the link colour on the title's first character, and that exactly one
        // ClickableSpan covers that character, before it clicks the span.
        clickSpanAt(message, text, shown.indexOf("《隐私政策》"));
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseWebviewActivity.class.getName(), privacy.getComponent().getClassName());
        // The started intent is run through a real BaseWebviewActivity, to check that the page
        // loads the asset URL and not only that it receives one. Its WebView is expected as the
        // first child of the content frame.
        BaseWebviewActivity page = Robolectric.buildActivity(BaseWebviewActivity.class, privacy).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());

        // For the second link only the URL extra of the intent is checked, not the page it loads.
        clickSpanAt(message, text, shown.indexOf("《用户协议》"));
        assertEquals("file:///android_asset/terms.html",
                shadowOf(home).getNextStartedActivity().getStringExtra(BaseWebviewActivity.EXTRA_URL));
    }

    /**
     * Only the one character at index is inspected, so index must point at a character the link
     * covers.
     */
    private static void clickSpanAt(TextView view, Spanned text, int index) {
        ForegroundColorSpan[] colors = text.getSpans(index, index + 1, ForegroundColorSpan.class);
        // A DialogConfig is built here only to read its default linkColor, which the link is
        // expected to use.
        assertEquals(new DialogConfig("").linkColor, colors[0].getForegroundColor());
        ClickableSpan[] spans = text.getSpans(index, index + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    private static HomeActivity launch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * This is the preferences file that holds isFirst. Robolectric gives each test a fresh
     * application, so the file starts empty in every test but persists across launches within one
     * test.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    /**
     * Searches depth first and returns the first TextView whose text contains part, or null when
     * none does.
     */
    private static TextView findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
