/*
 * Combines four separate roles: moving laid-out segment rectangles leftward, reading a device
 * identifier from a content provider, an empty shutdown, and a codeword encoder. The encoder
 * consumes characters from the shared EncoderState and advances its pos. It then fills in a length
 * prefix and writes each collected character as a codeword shifted by an amount that depends on
 * codewordCount(). updateSymbolInfo has to run before symbolInfo is read, because the remaining
 * capacity comes from it.
 */
package welderex.hub

import android.content.Context
import android.database.Cursor
import android.net.Uri
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import java.util.LinkedList

class DeviceIdDataEncoder : DeviceIdSource, ServiceShutdown, SegmentLayoutCallback, CodewordEncoder {

    override fun onItemsReady(z: SegmentRow, segments: LinkedList<*>) {
        val symbolWidth = BaseSocketClient.rowWidth(z)
        // With a row width of 300 and gapCount 2, segmentWidth is 100, so the first segment moves
        // by 100 and the second by 200; integer division drops any remainder.
        val segmentWidth = symbolWidth / (z.gapCount + 1)
        var colorInvertedSegments = 0
        // each segment is shifted left by an offset that grows with its position
        for (t in segments) {
            val vr = t as RectKey
            colorInvertedSegments++
            val pad = segmentWidth * colorInvertedSegments
            val r = vr.bounds
            val right = r.right
            val left = r.left
            r.right = right - pad
            r.left = left - pad
        }
    }

    override fun isAvailable(): Boolean = true

    /**
     * Returns the named column from the first row, or null when the query gives no cursor or an
     * empty one; a non-null cursor is closed either way.
     */
    override fun getLabel(context: Context): String? {
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        var value: String? = null
        cursor?.apply {
            if (moveToNext()) {
                value = getString(getColumnIndex("device_ids_grndid"))
            }
            close()
        }
        return value
    }

    override fun shutdown() {
    }

    override fun onResult(context: EncoderState) {
        val buf: StringBuilder = StringBuilder()
        buf.append('\u0000') // placeholder for the length field

        var c: Char

        // Characters are copied one at a time; after each one the loop stops and sets newEncoding
        // to 0 unless lookAhead from the new position returns 5.
        while (context.hasMoreCharacters()) {
            buf.append(context.currentChar())
            context.pos++
            if (EncodationModes.lookAhead(context.pos, 5, context.message) != 5) {
                // leave this encodation
                context.newEncoding = 0
                break
            }
        }

        // msgLength leaves out the placeholder, and currentSize counts the existing codewords, the
        // message and one length codeword.
        val msgLength = buf.length - 1
        val currentSize = context.codewordCount() + msgLength + 1
        context.updateSymbolInfo(currentSize)
        val dimension = context.symbolInfo.dataCapacity - currentSize
        val rest = dimension > 0
        // The length is written only when characters remain or capacity is left over; otherwise
        // the placeholder keeps the value 0.
        if (context.hasMoreCharacters() || rest) {
            if (msgLength <= 249) {
                buf.setCharAt(0, msgLength.toChar())
            } else if (msgLength in 250..1555) {
                // For 300 characters the first field becomes 249 + 1 = 250, and a second field of
                // 300 % 250 = 50 is inserted after it; 1555 gives 255 and 55.
                buf.setCharAt(0, (249 + (msgLength / 250)).toChar())
                buf.insert(1, (msgLength % 250).toChar())
            } else {
                throw IllegalStateException("Message length not in valid ranges: $msgLength")
            }
        }

        val lenDataCodeWords = buf.length
        for (i in 0 until lenDataCodeWords) {
            c = buf[i]
            // codewordCount() is read again for each character; at 0 the offset is (1 × 149) % 255
            // + 1 = 150, so a character with value 120 gives 270, which wraps to 14.
            val shifted: Int = c.toInt() + (((context.codewordCount() + 1) * 149) % 255) + 1
            val result = if (shifted <= 255) shifted else shifted - 256
            context.writeCodeword(result.toChar())
        }
    }

    companion object {
        val cpbAttributes = intArrayOf(
                R.attr.welderex_cpb_background_progressbar_color,
                R.attr.welderex_cpb_background_progressbar_width,
                R.attr.welderex_cpb_progress,
                R.attr.welderex_cpb_progressbar_color,
                R.attr.welderex_cpb_progressbar_width
        )

        val mpbAttributes = intArrayOf(
                R.attr.mpb_background_progressbar_color,
                R.attr.mpb_background_progressbar_width,
                R.attr.mpb_progress,
                R.attr.mpb_progressbar_color,
                R.attr.mpb_progressbar_width
        )

        val shadowAttributes = intArrayOf(
                R.attr.welderex_shadowBlur,
                R.attr.welderex_shadowColor,
                R.attr.welderex_shadowOffsetX,
                R.attr.welderex_shadowOffsetY,
                R.attr.welderex_shadowRadius
        )
    }
}
