// Stand-in for Play services' AppSetIdRequestParams: the request sent to the app set service.
package idrequest

import android.os.Parcel
import android.os.Parcelable

class AppSetRequest(val version: String, val packageName: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(packageName)
    }

    override fun describeContents(): Int = 0
}
