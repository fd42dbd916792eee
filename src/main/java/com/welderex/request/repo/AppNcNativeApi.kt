/*
 * Wraps a native library with JNI calls that encode and decode byte payloads and return
 * configuration strings, adding Java-side compression around the native step. Outgoing data is
 * compressed first (deflate above a size threshold in encodeData, gzip in packData) and then
 * handed to dcalc1. Incoming data goes through dcalc2, whose one-element IntArray flag decides
 * whether the result is then inflated or gunzipped. Every native key is built by prefixing
 * KEY_COMMON_FIX to the caller's context. The library is loaded in the object's init block, so the
 * load runs before the first call to any member.
 */
package com.welderex.request.repo

import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.Inflater

internal object AppNcNativeApi {

    /**
     * Computed on first access and then reused as the log tag for every message from this object.
     */
    private val tagLazy = lazy { AppNcNativeApi::class.java.simpleName }
    private val tag: String
        get() = tagLazy.value

    /**
     * A failed load is only logged, so the object still initialises. Later external calls then
     * throw UnsatisfiedLinkError, which the payload methods catch and turn into null, while
     * decryptStrings and the getters let it propagate.
     */
    init {
        try {
            WelderexLogApi.nLog("[" + tag + "][loadLibrary][hdapplib]")
            System.loadLibrary("hdnclib")
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * The Int flags are passed straight through: encodeData sends 1 or 0 for isGzip, and packData
     * always sends 1.
     */
    private external fun dcalc1(
        data: ByteArray,
        dataLen: Int,
        key: String,
        isGzip: Int,
        isLength: Int,
        isCrc: Int,
        is_jpeg: Int,
        type: Int
    ): ByteArray?

    private external fun dcalc2(
        data: ByteArray,
        dataLen: Int,
        key: String,
        is_gzip: IntArray,
        type: Int
    ): ByteArray?

    private external fun dcalc3(
        one: String?,
        two: String?,
        three: String?,
        four: String?,
        five: String?
    ): String?

    private external fun getaliappid(isShangdii: Int): String?

    private external fun getaliappkey(isShangdii: Int): String?

    private external fun getdnsdata(isShangdii: Int): String?

    private external fun getmaindomain(isShangdii: Int): String?

    private external fun getsecondarydomain(isShangdii: Int): String?

    fun decryptStrings(
        one: String?,
        two: String?,
        three: String?,
        four: String?,
        five: String?
    ): String? {
        // Forwards all five strings unchanged, nulls included, and returns whatever the native
        // side yields.
        return dcalc3(one, two, three, four, five)
    }

    /**
     * Maps the Boolean to 1 for true and 0 for false before calling the native getter; the four
     * getters below use the same mapping.
     */
    @JvmStatic
    fun getMainDomain(isShangyibanDomain: Boolean): String? {
        if (isShangyibanDomain) {
            return getmaindomain(1)
        }
        return getmaindomain(0)
    }

    @JvmStatic
    fun getSecondaryDomain(isShangyibanDomain: Boolean): String? {
        if (isShangyibanDomain) {
            return getsecondarydomain(1)
        }
        return getsecondarydomain(0)
    }

    @JvmStatic
    fun getDnsData(isShangyibanDomain: Boolean): String? {
        if (isShangyibanDomain) {
            return getdnsdata(1)
        }
        return getdnsdata(0)
    }

    @JvmStatic
    fun getAliAppId(isShangyibanDomain: Boolean): String? {
        if (isShangyibanDomain) {
            return getaliappid(1)
        }
        return getaliappid(0)
    }

    @JvmStatic
    fun getAliAppKey(isShangyibanDomain: Boolean): String? {
        if (isShangyibanDomain) {
            return getaliappkey(1)
        }
        return getaliappkey(0)
    }

    /**
     * Prefix of every key handed to the native calls. With context "a" and key "b", decodeData and
     * encodeData pass "dicab", while packData and unpackData take no key and pass "dica".
     */
    private const val KEY_COMMON_FIX = "dic"

    /**
     * Returns null for a null or empty context before any native code runs, and also when the
     * native call or inflation throws.
     */
    @JvmStatic
    fun decodeData(context: String?, key: String?, data: ByteArray): ByteArray? {
        if (context == null || context.isEmpty()) {
            return null
        }

        try {
            // One-element array the native call can write into. Starting at 0 means the result is
            // returned as is unless the native side stores a positive value.
            val intArr = IntArray(1)
            intArr[0] = 0
            var data_temp =
                dcalc2(
                    data,
                    data.size,
                    KEY_COMMON_FIX + "$context${key ?: ""}",
                    intArr,
                    0
                )
            // a positive flag marks the result as deflated
            if (data_temp == null || intArr[0] <= 0) {
                // A null native result is returned here unchanged as null.
                return data_temp
            }

            return inflate(data_temp)

        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }

        return null
    }

    /**
     * Returns null for a null or empty context or any thrown error; otherwise returns the native
     * encoder's output, which may itself be null.
     */
    @JvmStatic
    fun encodeData(context: String?, key: String?, data: ByteArray): ByteArray? {
        if (context == null || context.isEmpty()) {
            return null
        }

        try {
            // larger payloads are deflated before encoding
            val cache = if (data.size >= 1024) 1 else 0
            var cc = data
            if (data.size >= 1024) {
                val deflater = Deflater()
                deflater.setInput(data)
                deflater.finish()
                val bos = ByteArrayOutputStream()
                val buf = ByteArray(8192)
                // finish() was already called, so deflate drains all remaining output in 8192-byte
                // chunks until finished() turns true.
                while (!deflater.finished()) {
                    val byteCount = deflater.deflate(buf)
                    bos.write(buf, 0, byteCount)
                }
                // Frees the Deflater's native resources right away rather than leaving them to
                // garbage collection.
                deflater.end()
                cc = bos.toByteArray()
            }

            // The constants 0x01, 0x02, 0 and 0 fill isLength, isCrc, is_jpeg and type, in that
            // order.
            val aaaa =
                dcalc1(
                    cc,
                    cc.size,
                    KEY_COMMON_FIX + "$context${key ?: ""}",
                    cache,
                    0x01,
                    0x02,
                    0,
                    0
                )

            return aaaa
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }

        return null
    }

    /**
     * Gzips the payload, encodes it with the context key and prefixes the marker byte 0x17.
     * Returns null for null data, an empty context, a null native result or any thrown error.
     */
    @JvmStatic
    fun packData(data: ByteArray?, context: String): ByteArray? {
        if (data == null || context.isEmpty()) {
            return null
        }

        var param: ByteArray?
        var result: ByteArray? = null

        try {
            param = data
            // An empty array skips gzip and goes to the native encoder as is, although the gzip
            // flag passed below is still 1.
            if (data.size != 0) {
                val bos = ByteArrayOutputStream()
                val gos = GZIPOutputStream(bos)
                gos.write(data)
                gos.close()
                param = bos.toByteArray()
            }

            if (param != null) {
                val aaaa =
                    dcalc1(
                        param,
                        param.size,
                        KEY_COMMON_FIX + context,
                        1,
                        0x00,
                        0x00,
                        0,
                        0
                    );
                if (aaaa != null) {
                    // the first byte carries the type marker
                    result = ByteArray(aaaa.size + 1)
                    // unpackData subtracts 23 from this byte, so data packed here reaches dcalc2
                    // with type 0.
                    result[0] = 0x17
                    System.arraycopy(aaaa, 0, result, 0x01, aaaa.size);
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }

        return result
    }

    /**
     * Reverses packData: it drops the marker byte, decodes the rest with the type derived from
     * that byte, then gunzips if the native flag is still nonzero.
     */
    @JvmStatic
    fun unpackData(data: ByteArray?, context: String): ByteArray? {
        if (data == null || context.isEmpty()) {
            return null
        }

        var param: ByteArray? = null

        try {
            // An empty input makes this length -1, so the array allocation throws and the catch
            // returns null.
            val aaaaLen = data.size - 1
            val aaaa = ByteArray(aaaaLen)
            // on failure nothing is handed back
            System.arraycopy(data, 0x01, aaaa, 0, data.size - 1)
            val intArr = IntArray(1)
            // Starts at 1, so the result is gunzipped unless the native call clears the flag.
            intArr[0] = 1
            // the first byte holds the type, offset by 0x17
            val type = data[0].toInt()

            val decoded =
                dcalc2(
                    aaaa,
                    aaaaLen,
                    KEY_COMMON_FIX + context,
                    intArr,
                    type - 23
                )
            param = decoded

            // An empty decoded array becomes null instead of reaching GZIPInputStream, which would
            // throw on the missing header.
            if (intArr[0] != 0 && decoded != null) {
                if (decoded.isEmpty()) {
                    param = null
                } else {
                    val bos = ByteArrayOutputStream()
                    val bis = ByteArrayInputStream(decoded)
                    val gis = GZIPInputStream(bis)
                    try {
                        val buf = ByteArray(256)
                        var num = gis.read(buf)
                        // read returns -1 at end of stream, which ends the loop.
                        while (num > 0) {
                            bos.write(buf, 0, num)
                            num = gis.read(buf)
                        }
                    } finally {
                        // Closing in finally releases the gzip stream's Inflater even when a
                        // corrupt stream throws mid-read; the exception still reaches the outer
                        // catch.
                        gis.close()
                    }
                    bis.close()
                    param = bos.toByteArray()
                }
            }
        } catch (e: Throwable) {
            // Any failure discards the partial result, including a gzip error after decoding
            // succeeded.
            param = null
            WelderexLogApi.exception(tag, e)
        }

        return param
    }

    /**
     * Inflates a zlib-wrapped stream, the format a default Deflater writes, 8192 bytes at a time.
     */
    private fun inflate(data: ByteArray): ByteArray {
        var tem = ByteArray(0)
        val decompresser = Inflater()
        decompresser.reset()
        decompresser.setInput(data)

        val o = ByteArrayOutputStream(data.size)
        try {
            val buf = ByteArray(8192)
            while (!decompresser.finished()) {
                val i = decompresser.inflate(buf)
                // If the Inflater produces no output while still wanting input, the stream ended
                // early. Throwing breaks a loop that would otherwise never finish.
                if (i == 0 && decompresser.needsInput()) {
                    throw DataFormatException()
                }
                o.write(buf, 0, i)
            }
            tem = o.toByteArray()
        } catch (e: Exception) {
            // a broken stream yields an empty result
        } finally {
            try {
                o.close()
            } catch (ignored: IOException) {
            }
        }

        // Runs after the try block on both the success and the failure path, freeing the
        // Inflater's native memory.
        decompresser.end()
        return tem
    }
}
