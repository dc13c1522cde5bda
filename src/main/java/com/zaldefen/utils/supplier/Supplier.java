/*
 * Contract for a value source with one no-argument getter.
 */
package com.zaldefen.utils.supplier;

public interface Supplier<T> {

    T get();
}
