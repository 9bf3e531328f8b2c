package org.lantavel.photokeyboard.inputmethod.latin.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner (an activity or fragment) weakly, so a pending poll
 * does not keep a closed screen alive; get() is null once the owner is gone. The screens reach the
 * owner under several names.
 */
public class FragmentRefHandler<T> extends Handler {
    private final WeakReference<T> ref;

    public FragmentRefHandler(T owner) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(owner);
    }

    public T get() {
        return ref.get();
    }

    public T getOwner() {
        return get();
    }

    public T getActivity() {
        return get();
    }

    public T getHost() {
        return get();
    }

    public T getRef() {
        return get();
    }

    public T ref() {
        return get();
    }
}
