/*
 * Groups static helpers callable from Java: null-tolerant string checks, a map lookup with an
 * empty default, zip extraction kept inside one directory, SHA-1 hex digests, a length-prefixed
 * gzip payload in URL-safe Base64, IV derivation for a cipher, and walking a view's context chain
 * to its Activity. The methods share no state.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.Base64
import android.view.View

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import javax.crypto.Cipher

import kotlin.experimental.and

object ViewUtils {
    @JvmStatic
    fun getOrEmpty(data: Map<String, String>?, key: String): String {
        // A null map or a missing key both give "".
        return data?.get(key) ?: ""
    }

    @JvmStatic
    fun isBlank(str: String?): Boolean {
        // An empty string counts as blank, since all() holds on no characters; "  " is blank, " a"
        // is not.
        return str == null || str.all { Character.isWhitespace(it) }
    }

    @JvmStatic
    fun isNotBlank(str: String?): Boolean {
        return !isBlank(str)
    }

    @JvmStatic
    fun equalsNullSafe(actual: String?, expect: String?): Boolean {
        // Two nulls are equal; exactly one null is not.
        return actual?.equals(expect) ?: (expect == null)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipPath: String, destPath: String) {
        // One 1024-byte buffer is reused for every file entry.
        val buffer = ByteArray(1024)
        val destDir = File(destPath)
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw IOException("Failed to create destination directory: $destPath")
        }

        val fis = FileInputStream(zipPath)
        ZipInputStream(fis).use { zipIn ->
            var entry: ZipEntry?
            while (zipIn.nextEntry.also { entry = it } != null) {
                // Entries are taken in archive order; each is resolved against destDir before
                // anything is written.
                val entryDestFile = File(destDir, entry!!.name)

                // 防止路径穿越之类的问题
                val entryDestPath = entryDestFile.canonicalPath
                val destDirPath = destDir.canonicalPath
                // The separator suffix stops a sibling such as "/data/out2" from passing as inside
                // "/data/out"; any entry resolving outside aborts the whole extraction with
                // IOException.
                if (!entryDestPath.startsWith(destDirPath + File.separator)) {
                    throw IOException("Zip entry is trying to escape the target directory: ${entry!!.name}")
                }

                if (entry!!.isDirectory) {
                    // 如果是目录直接创建
                    if (!entryDestFile.isDirectory && !entryDestFile.mkdirs()) {
                        throw IOException("Failed to create directory: ${entryDestFile.absolutePath}")
                    }
                } else {
                    val parent = entryDestFile.parentFile
                    // Parent folders are created for file entries, since an archive may list a
                    // file before its directory entry or omit it.
                    if (!parent.isDirectory && !parent.mkdirs()) {
                        throw IOException("Failed to create parent directory: ${parent.absolutePath}")
                    }

                    val fos = FileOutputStream(entryDestFile)
                    fos.use {
                        var len: Int
                        // read returns only the bytes of the current entry, ending at its boundary
                        // with -1.
                        while (zipIn.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                }
                // Closing the entry moves the stream on so nextEntry returns the following one.
                zipIn.closeEntry()
            }
        }
    }

    @JvmStatic
    fun sha1Hex(w: String?): String? {
        return try {
            // Blank input gives null, as does any exception from digesting.
            if (isBlank(w)) return null
            val md = MessageDigest.getInstance("SHA-1")
            md.update(w!!.toByteArray())
            val digest = md.digest()
            val hexString = StringBuilder()
            for (aDigest in digest) {
                // Each digest byte becomes two lowercase hex digits, so the 20-byte SHA-1 result
                // yields 40 characters.
                hexString.append(String.format("%02x", aDigest))
            }
            hexString.toString()
        } catch (e: java.lang.Exception) {
            null
        }
    }

    @JvmStatic
    fun gzipBase64(str: String): String {
        return try {
            // The prefix is str.length, a count of UTF-16 chars rather than encoded bytes, in
            // little-endian order: length 5 gives 05 00 00 00.
            val byteSerialNumber = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length).array()
            val out = ByteArrayOutputStream(str.length)
            val gzip = GZIPOutputStream(out)
            gzip.write(str.toByteArray())
            // Closing the gzip stream writes its trailer, so out holds the full compressed data
            // only after this call.
            gzip.close()
            out.close()
            val result = ByteArray(byteSerialNumber.size + out.toByteArray().size)
            System.arraycopy(byteSerialNumber, 0, result, 0, byteSerialNumber.size)
            System.arraycopy(out.toByteArray(), 0, result, byteSerialNumber.size, out.toByteArray().size)
            // Result is the four prefix bytes followed by the gzip bytes, encoded with the
            // URL-safe alphabet; any exception yields "".
            Base64.encodeToString(result, Base64.URL_SAFE)
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun deriveIv(cipher: Cipher, sign: String?): ByteArray {
        val random = SecureRandom()
        // With a null or empty sign, the base text is a random double's string form.
        val base :String = if(TextUtils.isEmpty(sign)) random.nextDouble().toString()else sign!!
        val blockSize = cipher.blockSize
        // t is twice the cipher's block size; its second half is what gets mixed into the IV.
        val t = ByteArray(2 * blockSize)
        val iv = ByteArray(blockSize)
        random.nextBytes(iv)
        for (i in 1 until t.size) {
            // Characters of base repeat cyclically and each is masked to its low seven bits.
            t[i] = (base.codePointAt(i % base.length) and 0x7f).toByte()
            if (i >= blockSize) t[i] = t[0] and t[i]
        }
        // The returned IV is the random bytes xored position by position with the second half of
        // t, so its length equals blockSize.
        for (i in 0 until blockSize) iv[i] = (iv[i].toInt() xor t[blockSize + i].toInt()).toByte()
        return iv
    }

    @JvmStatic
    fun View.findActivity(): Activity? {
        // Walks baseContext through each ContextWrapper until an Activity appears; a context that
        // is not a wrapper ends the search with null.
        var context: Context = this.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
