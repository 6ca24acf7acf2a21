/*
 * Base view model carrying a dialog event and a toast value, both of which BindingVmFragment
 * observes with its dismiss and error observers.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.lib.core.event.DialogEvent;

public abstract class BaseViewModel extends ViewModel {

    public SingleLiveEvent<DialogEvent> dialogEvent = new SingleLiveEvent<>();
    public MutableLiveData<Object> toastEvent = new MutableLiveData<>();

    @Override
    public void onCleared() {
        // After onCleared(), both event fields are null.
        dialogEvent = null;
        toastEvent = null;
    }
}
