// Stand-in for the number lookup server (lookup-server.example, UDP port 8888) that the app asks about
// callers. A packet is a gzip-compressed query string followed by its CRC16 (polynomial 0x1021, start 0,
// big-endian); a packet whose CRC does not match is dropped without a reply. `f=callid&p=<number>` is
// answered from the number table (numbers.tsv: number, name, score, region, likes, dislikes; tab-separated)
// as `score`, `name`, `r` (region), `l`, `d`, with name and region URL-encoded; an unknown number gets
// score 0 and no name. `f=feedback&p=<number>&v=like|dislike` counts the vote into the table and is
// answered with the new `l` and `d`. Replies are framed like requests. The host name reaches 127.0.0.1
// through the JVM hosts file next to this file (-Djdk.net.hosts.file=stubs/server/hosts).
package server

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class LookupServer(table: File = File("stubs/server/numbers.tsv")) {

    private class Row(val name: String, val score: Int, val region: String, var likes: Int, var dislikes: Int)

    private val rows = HashMap<String, Row>()
    private var socket: DatagramSocket? = null
    private var thread: Thread? = null

    init {
        for (line in table.readLines(Charsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue
            val f = line.split('\t')
            rows[f[0]] = Row(f[1], f[2].toInt(), f[3], f[4].toInt(), f[5].toInt())
        }
    }

    /** Listens on 127.0.0.1:[port] on a background thread. */
    fun start(port: Int = 8888): LookupServer {
        val s = DatagramSocket(port, InetAddress.getLoopbackAddress())
        socket = s
        thread = Thread({ serve(s) }, "lookup-server").apply { isDaemon = true; start() }
        return this
    }

    fun stop() {
        socket?.close()
        thread?.join()
    }

    private fun serve(s: DatagramSocket) {
        val buffer = ByteArray(2048)
        while (true) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                s.receive(packet)
            } catch (e: java.io.IOException) {
                return
            }
            val reply = try { answer(buffer.copyOf(packet.length)) } catch (e: Exception) { null } ?: continue
            val framed = frame(reply)
            s.send(DatagramPacket(framed, framed.size, packet.socketAddress))
        }
    }

    private fun answer(packet: ByteArray): String? {
        if (packet.size < 3) return null
        val body = packet.copyOf(packet.size - 2)
        if (ByteBuffer.wrap(packet, packet.size - 2, 2).short != crc16(body)) return null
        val query = GZIPInputStream(body.inputStream()).reader(Charsets.UTF_8).use { it.readText() }
        val params = query.split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        val number = params["p"] ?: return null
        return when (params["f"]) {
            "callid" -> {
                val row = rows[number] ?: Row("", 0, "", 0, 0)
                val parts = mutableListOf("score=${row.score}")
                if (row.name.isNotEmpty()) parts += "name=" + URLEncoder.encode(row.name, "UTF-8")
                if (row.region.isNotEmpty()) parts += "r=" + URLEncoder.encode(row.region, "UTF-8")
                parts += "l=${row.likes}"
                parts += "d=${row.dislikes}"
                parts.joinToString("&")
            }
            "feedback" -> {
                val row = rows.getOrPut(number) { Row("", 0, "", 0, 0) }
                when (params["v"]) {
                    "like" -> row.likes++
                    "dislike" -> row.dislikes++
                    else -> return null
                }
                "l=${row.likes}&d=${row.dislikes}"
            }
            else -> null
        }
    }

    companion object {
        fun crc16(data: ByteArray): Short {
            var crc = 0
            for (b in data) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            }
            return crc.toShort()
        }

        /** gzip of [text] followed by its CRC16, as the app frames its packets. */
        fun frame(text: String): ByteArray {
            val out = ByteArrayOutputStream()
            GZIPOutputStream(out).use { it.write(text.toByteArray(Charsets.UTF_8)) }
            val body = out.toByteArray()
            return ByteBuffer.allocate(body.size + 2).put(body).putShort(crc16(body)).array()
        }
    }
}
