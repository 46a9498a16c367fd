// Stand-in for the update server (https://updates.example/app/) the app checks for a new build. It
// serves /app/output-metadata.json (the release build's metadata, whose first element's versionCode
// the app compares with its own) and /app/app-release.apk over HTTPS on 127.0.0.1:443; any other path
// gets 404. Its certificate (CN and SAN updates.example, self-signed) is in updates-server.p12 next to
// this file; updates-trust.p12 holds the certificate alone, for the JVM that runs the app
// (-Djavax.net.ssl.trustStore=stubs/server/updates-trust.p12 -Djavax.net.ssl.trustStorePassword=changeit),
// and the host name reaches 127.0.0.1 through the JVM hosts file (-Djdk.net.hosts.file=stubs/server/hosts).
// Both keystores were made once with keytool (password changeit).
package server

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class UpdateServer(
    var metadata: String = File("stubs/server/output-metadata.json").readText(Charsets.UTF_8),
    var apk: ByteArray = ByteArray(0),
    private val keyStore: File = File("stubs/server/updates-server.p12"),
) {
    private var server: HttpsServer? = null

    /** Listens on 127.0.0.1:[port] on a background thread. */
    fun start(port: Int = 443): UpdateServer {
        val password = "changeit".toCharArray()
        val store = KeyStore.getInstance("PKCS12")
        keyStore.inputStream().use { store.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(store, password)
        val tls = SSLContext.getInstance("TLS")
        tls.init(keys.keyManagers, null, null)
        val s = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.httpsConfigurator = HttpsConfigurator(tls)
        s.createContext("/app/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/app/output-metadata.json" -> metadata.toByteArray(Charsets.UTF_8)
                "/app/app-release.apk" -> apk
                else -> null
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                val type = if (exchange.requestURI.path.endsWith(".apk")) "application/vnd.android.package-archive" else "application/json"
                exchange.responseHeaders.add("Content-Type", type)
                exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
