package app.viewmodel;

import a.n.n;

/**
 * Declares no members of its own, so it behaves exactly like its superclass.
 */
public final class SingleLiveEvent<T> extends n<T> {
}
