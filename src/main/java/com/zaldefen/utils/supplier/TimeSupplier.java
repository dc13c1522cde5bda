package com.zaldefen.utils.supplier;

/**
 * Extends the raw Supplier, so get() returns Object through this type.
 */
public interface TimeSupplier extends Supplier {

}
