package app.ui.base;

import a.n.o;

/**
 * Registered by BindingVmFragment on the view model's toast event.
 */
public class ErrorObserver implements o<Object> {

    public final BindingVmFragment fragment;

    public ErrorObserver(BindingVmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(Object errorCode) {
        if (fragment == null) {
            throw null;
        }
    }
}
