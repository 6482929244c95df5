/*
 * Empty marker interface that contract types extend; it declares no methods.
 */
package com.braronix.math.base;

public interface BaseContract {
}
