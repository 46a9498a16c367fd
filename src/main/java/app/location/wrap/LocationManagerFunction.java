/*
 * Wraps a call on a LocationManager as a FunctionWithThrowable: apply casts its argument and
 * passes it, with the stored source, to r_2.b or r_2.a depending on mode.
 */
package app.location.wrap;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.r_2;

public final class LocationManagerFunction implements FunctionWithThrowable {
    // Selects which r_2 handler is applied to the LocationManager
    public final int mode;
    public final r_2 source;

    public LocationManagerFunction(r_2 source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override

    public final Object apply(Object obj) {
        // A ClassCastException is thrown if apply gets anything other than a LocationManager.
        LocationManager locationManager = (LocationManager) obj;
        switch (mode) {
            case 0:
                return r_2.b(source, locationManager);
            // Only mode 0 reaches r_2.b, and every other value, such as 1 or -1, falls through to
            // r_2.a.
            default:
                return r_2.a(source, locationManager);
        }
    }
}
