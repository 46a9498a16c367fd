// Stand-in for AppMetrica's FunctionWithThrowable: a function that may throw.
package io.appmetrica.analytics.coreapi.internal.backport

interface FunctionWithThrowable<T, R> {
    @Throws(Throwable::class)
    fun apply(input: T): R
}
