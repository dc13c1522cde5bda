/*
 * Extends the two-value tuple with a third value, adding it to equality and hashing.
 */
package com.zaldefen.utils.tuple;

public class Tuple3<T1, T2, T3> extends Tuple2<T1, T2> {

    private final T3 t3;

    public Tuple3(T1 t1, T2 t2, T3 t3) {
        super(t1, t2);

        this.t3 = t3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a Tuple3 never equals a plain Tuple2 holding the same
        // first two values.
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        Tuple3 tuple3 = (Tuple3) o;

        return t3 != null ? t3.equals(tuple3.t3) : tuple3.t3 == null;
    }

    public T3 getT3() {
        return t3;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds t3 into the parent hash with the usual multiplier 31, and a null t3 adds 0.
        result = 31 * result + (t3 != null ? t3.hashCode() : 0);
        return result;
    }
}
