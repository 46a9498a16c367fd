// Stand-in for AppMetrica's passive-provider location receiver under its shortened name: it holds
// the listener and looper, and its two LocationManager handlers read the last known passive
// location (b) and request passive location updates (a).
package io.appmetrica.analytics.location.impl

import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

class r_2(val listener: LocationListener, val looper: Looper) {
    companion object {
        @JvmStatic fun a(receiver: r_2, locationManager: LocationManager): Any? {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000L, 0f, receiver.listener, receiver.looper)
            return null
        }

        @JvmStatic fun b(receiver: r_2, locationManager: LocationManager): Any? =
            locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
    }
}
