package app.viewmodel;

import a.n.n;
import a.n.t;

import app.lib.core.event.DialogEvent;

public abstract class BaseViewModel extends t {

    public SingleLiveEvent<DialogEvent> dialogEvent = new SingleLiveEvent<>();
    public n<Object> toastEvent = new n<>();

    @Override
    public void a() {
        // After a(), both event fields are null.
        dialogEvent = null;
        toastEvent = null;
    }
}
