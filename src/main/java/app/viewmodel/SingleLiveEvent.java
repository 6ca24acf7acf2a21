/*
 * A MutableLiveData subclass that adds no behavior of its own.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
}
