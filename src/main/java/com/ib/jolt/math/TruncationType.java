/*
 * Lists three truncation kinds: left, right and block.
 */
package com.ib.jolt.math;

public enum TruncationType {
    LEFT_TRUNCATE,
    RIGHT_TRUNCATE,
    BLOCK_TRUNCATE
}
