/*
 * Wraps a currency code that cannot change; equality and hash go by the code, so the code must be
 * non-null for equals and hashCode to work.
 */
package com.ib.jolt.ref.interest;

/**
 * A currency by its code.
 */
public final class Currency {

    private final String code;

    public Currency(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Currency && ((Currency) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
