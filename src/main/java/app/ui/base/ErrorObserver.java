/*
 * Observes values of any type for a fragment; each change only checks the fragment reference,
 * which throws NullPointerException when it is null.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

public class ErrorObserver implements Observer<Object> {

    public final BindingVmFragment fragment;

    public ErrorObserver(BindingVmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object errorCode) {
        if (fragment == null) {
            throw null;
        }
    }
}
