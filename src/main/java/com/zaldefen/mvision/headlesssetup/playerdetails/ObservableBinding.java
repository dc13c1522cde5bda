/*
 * Pairs a Single with the consumer for its value; BaseFragment.loadData subscribes the source,
 * passes a success to the observer, and handles errors itself.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public class ObservableBinding<T> {

    private final Single<T> source;
    private final Consumer<T> observer;

    public ObservableBinding(Single<T> source, Consumer<T> observer) {
        this.source = source;
        this.observer = observer;
    }

    public Single<T> getSource() {
        return source;
    }

    public Consumer<T> getObserver() {
        return observer;
    }
}
