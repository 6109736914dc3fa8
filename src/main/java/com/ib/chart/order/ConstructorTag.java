package com.ib.chart.order;

/**
 * Marks the package's own constructors of the order handles.
 */
class ConstructorTag {
    /**
     * The class and its constructor are package-private, so code outside the package cannot get a
     * tag.
     */
    static final ConstructorTag INSTANCE = new ConstructorTag();
}
