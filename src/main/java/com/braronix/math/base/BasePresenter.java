/*
 * Empty generic marker for presenters, bound to a BaseContract subtype; it declares no methods.
 */
package com.braronix.math.base;

public interface BasePresenter<P extends BaseContract> {
}
