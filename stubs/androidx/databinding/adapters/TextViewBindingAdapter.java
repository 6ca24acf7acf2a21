/*
 * Stand-in for the data binding adapters' TextViewBindingAdapter
 * (androidx.databinding:databinding-adapters is not served by any registry): the setter that
 * generated bindings call for android:text.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from the shown one; null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Span-only changes are skipped here; the library applies them.
        if (TextUtils.equals(text == null ? "" : text, old)) {
            return;
        }
        view.setText(text);
    }
}
