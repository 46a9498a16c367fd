// Stand-in for Play services' app set ID client and the binder proxy of its remote service.
package appset

import android.os.IBinder

/** The AIDL proxy: the interface descriptor and the remote binder. */
open class AppSetServiceProxy(val remote: IBinder, val descriptor: String)

/** The app set client: a gms client whose service is the proxy. */
class AppSetClient(service: AppSetServiceProxy) : com.google.android.gms.common.internal.a_2(service)
