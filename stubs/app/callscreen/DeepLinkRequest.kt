// Stand-in for androidx.navigation's NavDeepLinkRequest under the name the compiled code uses.
package app.callscreen

import android.net.Uri

/** A navigation request by deep link: [uri], with an optional [action] and [mimeType]. */
class DeepLinkRequest(val uri: Uri?, val action: String?, val mimeType: String?, private val defaults: Int) {
    override fun toString(): String {
        val text = StringBuilder("NavDeepLinkRequest{")
        if (uri != null) text.append(" uri=").append(uri)
        if (action != null) text.append(" action=").append(action)
        if (mimeType != null) text.append(" mimetype=").append(mimeType)
        return text.append(" }").toString()
    }
}
