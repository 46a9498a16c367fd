// Stand-in for the safe-parcel reader's ParseException (d_2) under the shortened name the compiled
// code uses.
package b7

import android.os.Parcel

/** The parcel could not be read: the message tells where in the parcel the reader stopped. */
class d_2(message: String, parcel: Parcel) :
    RuntimeException(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize())
