// Stand-in for kotlin.Unit (q_2, with its instance as the static `a`) and for the safe-parcel
// reader's ParseException (d_2) under the shortened names the compiled code uses.
package b7

import android.os.Parcel

object q_2 {
    @JvmField val a: Unit = Unit
}

/** The parcel could not be read: the message tells where in the parcel the reader stopped. */
class d_2(message: String, parcel: Parcel) :
    RuntimeException(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize())
