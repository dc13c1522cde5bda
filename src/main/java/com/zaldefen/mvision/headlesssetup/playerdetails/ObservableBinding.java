package com.zaldefen.mvision.headlesssetup.playerdetails;

import a.a.c.e;
import a.a.i;

/**
 * Pairs a source with the consumer of its values. Both are fixed at construction.
 */
public class ObservableBinding<T> {

    private final i<T> source;
    private final e<T> observer;

    public ObservableBinding(i<T> source, e<T> observer) {
        this.source = source;
        this.observer = observer;
    }

    public i<T> getSource() {
        return source;
    }

    public e<T> getObserver() {
        return observer;
    }
}
