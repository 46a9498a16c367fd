// Stand-in for Play services' Task under the shortened member names the code calls:
// c() = isSuccessful, a() = getException.
package com.google.android.gms.tasks

abstract class Task<T> {
    abstract fun c(): Boolean

    abstract fun a(): Exception?
}
