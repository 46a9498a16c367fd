/*
 * Looks up a phone number on a remote service over UDP and sends like/dislike votes for it. Both
 * public calls build a key=value query, gzip it, append a CRC16 of the compressed bytes and send
 * it as one datagram. They then read one reply datagram of the same shape, check its CRC, unzip it
 * and split it into parameters. Each call opens its own socket on the IO dispatcher and closes it
 * before returning, so no state is kept between calls. Failures are returned as a placeholder
 * NumberInfo or null instead of being thrown.
 */
package com.zalrinex.nomernoi.data

import android.util.Log
import com.zalrinex.nomernoi.model.NumberInfo
import com.zalrinex.nomernoi.model.VoteType
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NumberRepository {

    companion object {
        private const val SERVER_HOST = "lookup-server.example"
        private const val SERVER_PORT = 8888
        /**
         * Read timeout for socket.receive; a silent server ends the call after 3000 ms with an
         * exception, which the outer catch handles.
         */
        private const val TIMEOUT_MS = 3000
    }

    // Расчет CRC16 (полином 0x1021, начальное значение 0)
    private fun calculateCrc16(data: ByteArray): Short {
        var crc = 0
        for (b in data) {
            // The byte is masked to 0..255 first, so a negative byte such as -1 adds 0xFF00 and
            // not a sign-extended value.
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            for (i in 0 until 8) {
                // Bits above 16 are not masked inside the loop, but they only move upward and
                // never reach the low 16 bits. Example: the single byte 0x01 gives 0x0100, then
                // reaches 0x8000 after seven shifts and becomes 0x11021 on the eighth.
                crc = if ((crc and 0x8000) != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
        }
        // Dropping the high bits turns 0x11021 into 0x1021, the checksum of the one-byte input
        // 0x01.
        return (crc and 0xFFFF).toShort()
    }

    // Сжатие строки в GZip
    private fun compress(str: String): ByteArray {
        val obj = ByteArrayOutputStream()
        // use closes the gzip stream, which writes the gzip trailer; reading the buffer before the
        // close would give an incomplete archive.
        GZIPOutputStream(obj).use { gzip ->
            gzip.write(str.toByteArray(Charsets.UTF_8))
        }
        return obj.toByteArray()
    }

    // Распаковка GZip
    private fun decompress(data: ByteArray): String {
        // Expects a complete gzip stream; corrupt data throws an exception, which the callers'
        // outer catch blocks handle.
        return GZIPInputStream(ByteArrayInputStream(data)).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    // Парсинг параметров URL
    private fun parseQueryString(query: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val pairs = query.split("&")
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            // idx > 0 skips pairs with no '=' and pairs with an empty key such as "=x". Only the
            // first '=' splits, so "a=b=c" gives key a and value "b=c".
            if (idx > 0) {
                val key = pair.substring(0, idx)
                val value = pair.substring(idx + 1)
                // Keys that appear more than once keep their last value. Values are stored still
                // URL-encoded.
                result[key] = value
            }
        }
        return result
    }

    /**
     * Always returns a NumberInfo. On failure, the name field holds a status text and the score is
     * 0, so callers cannot tell an error apart by return type.
     */
    suspend fun checkNumber(targetPhone: String, userPhone: String, contactName: String? = null): NumberInfo = withContext(Dispatchers.IO) {
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = TIMEOUT_MS
                
                // Очистка номеров от нецифровых символов
                val cleanTarget = targetPhone.replace(Pattern.compile("[^0-9]").toRegex(), "")
                // Strips everything but digits, so "+7 (900) 123-45-67" becomes "79001234567".
                val cleanUser = userPhone.replace(Pattern.compile("[^0-9]").toRegex(), "")
                // The contact name is URL-encoded so that '&' or '=' inside it cannot split the
                // query. The phone numbers need no encoding because they are digits only.
                val encodedName = if (contactName.isNullOrEmpty()) "" else URLEncoder.encode(contactName, "UTF-8")

                // Формируем запрос строго по протоколу
                val query = "f=callid&p=$cleanTarget&me=$cleanUser&cont=$encodedName"
                
                // Сжимаем запрос и добавляем чексумму
                val compressedQuery = compress(query)
                val crc = calculateCrc16(compressedQuery)

                val packetBuffer = ByteBuffer.allocate(compressedQuery.size + 2)
                packetBuffer.put(compressedQuery)
                // ByteBuffer writes the CRC big-endian, so the datagram is the gzip bytes followed
                // by the CRC high byte and then its low byte.
                packetBuffer.putShort(crc)
                val sendData = packetBuffer.array()

                // Отправляем пакет
                val serverAddr = InetAddress.getByName(SERVER_HOST)
                socket.send(DatagramPacket(sendData, sendData.size, serverAddr, SERVER_PORT))

                // Принимаем ответ
                val buffer = ByteArray(2048)
                val packet = DatagramPacket(buffer, buffer.size)
                // Reads one datagram. A reply longer than the 2048-byte buffer is cut off, so its
                // CRC check then fails.
                socket.receive(packet)
                val responseBuffer = packet.data
                val bufLen = packet.length

                // At least one payload byte plus the two CRC bytes is required.
                if (bufLen < 3) return@withContext NumberInfo(targetPhone, "Пустой ответ", 0)

                val compressedDataLen = bufLen - 2
                val compressedData = responseBuffer.copyOfRange(0, compressedDataLen)
                
                // Проверяем CRC16
                val crcReceived = ByteBuffer.wrap(responseBuffer, compressedDataLen, 2).short
                val crcCalculated = calculateCrc16(compressedData)

                if (crcReceived != crcCalculated) {
                    return@withContext NumberInfo(targetPhone, "Ошибка данных (CRC)", 0)
                }

                // Распаковываем
                val responseQuery = decompress(compressedData)
                // Reply fields are score, name, r (region), l (likes) and d (dislikes). Missing
                // fields fall back to the defaults below.
                val params = parseQueryString(responseQuery)

                val scoreStr = params["score"] ?: "0"
                var nameVal = params["name"] ?: "Неизвестно"
                var regionVal = params["r"] ?: ""
                val likesStr = params["l"] ?: "0"
                val dislikesStr = params["d"] ?: "0"

                // Only the name and the region are URL-decoded. If decoding fails, both keep their
                // raw text.
                try {
                    nameVal = URLDecoder.decode(nameVal, "UTF-8")
                    regionVal = URLDecoder.decode(regionVal, "UTF-8")
                } catch (e: Exception) {
                    // При ошибке декодирования оставляем значения как есть
                }

                NumberInfo(
                    phoneNumber = targetPhone,
                    name = nameVal,
                    spamScore = scoreStr.toIntOrNull() ?: 0,
                    region = regionVal,
                    likes = likesStr.toIntOrNull() ?: 0,
                    dislikes = dislikesStr.toIntOrNull() ?: 0
                )
            }
        } catch (e: Exception) {
            Log.e("UDP", "Check error: ${e.message}")
            // Covers DNS failure, timeout, send/receive errors and gzip errors.
            NumberInfo(targetPhone, "Ошибка сети", 0)
        }
    }

    /**
     * Returns the updated (likes, dislikes) counts. It returns null for a vote type other than
     * LIKE or DISLIKE, a short or corrupt reply, a missing or non-numeric count, or any exception.
     */
    suspend fun sendFeedback(targetPhone: String, userPhone: String, vote: VoteType): Pair<Int, Int>? = withContext(Dispatchers.IO) {
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = TIMEOUT_MS
                
                val cleanTarget = targetPhone.replace(Pattern.compile("[^0-9]").toRegex(), "")
                val cleanUser = userPhone.replace(Pattern.compile("[^0-9]").toRegex(), "")
                // For a vote type other than these two, the call returns before anything is sent.
                val voteStr = when(vote) {
                    VoteType.LIKE -> "like"
                    VoteType.DISLIKE -> "dislike"
                    else -> return@withContext null
                }

                val query = "f=feedback&p=$cleanTarget&me=$cleanUser&v=$voteStr"
                val compressedQuery = compress(query)
                val crc = calculateCrc16(compressedQuery)

                val packetBuffer = ByteBuffer.allocate(compressedQuery.size + 2)
                packetBuffer.put(compressedQuery)
                packetBuffer.putShort(crc)
                val sendData = packetBuffer.array()

                val serverAddr = InetAddress.getByName(SERVER_HOST)
                socket.send(DatagramPacket(sendData, sendData.size, serverAddr, SERVER_PORT))

                val buffer = ByteArray(1024)
                val packet = DatagramPacket(buffer, buffer.size)
                socket.receive(packet)

                val responseBuffer = packet.data
                val bufLen = packet.length
                // Uses the same framing checks as checkNumber, but reports failure as null rather
                // than as a placeholder.
                if (bufLen < 3) return@withContext null

                val compressedDataLen = bufLen - 2
                val compressedData = responseBuffer.copyOfRange(0, compressedDataLen)
                
                val crcReceived = ByteBuffer.wrap(responseBuffer, compressedDataLen, 2).short
                val crcCalculated = calculateCrc16(compressedData)
                if (crcReceived != crcCalculated) return@withContext null

                val responseQuery = decompress(compressedData)
                val params = parseQueryString(responseQuery)

                val likes = params["l"]?.toIntOrNull()
                val dislikes = params["d"]?.toIntOrNull()
                
                // Both counts must parse; if only one is present, the result is null.
                if (likes != null && dislikes != null) Pair(likes, dislikes) else null
            }
        } catch (e: Exception) {
            Log.e("UDP", "Feedback error", e)
            null
        }
    }
}
