package com.zaldefen.utils.supplier;

/**
 * A Supplier of T; get() returns T through this type.
 */
public interface TimeSupplier<T> extends Supplier<T> {

}
