// Stand-in for Play services' parcel helper (its class loader field is read and not used).
package binder

object ParcelHelper {
    @JvmField val marker: ClassLoader? = ParcelHelper::class.java.classLoader
}
