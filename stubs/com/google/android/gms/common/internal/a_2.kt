// Stand-in for Play services' BaseGmsClient under its shortened name: a connected client whose
// service interface q() (getService) returns.
package com.google.android.gms.common.internal

open class a_2(private val service: Any?) {
    fun q(): Any? = service
}
