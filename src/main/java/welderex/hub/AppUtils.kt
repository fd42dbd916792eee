/*
 * Groups unrelated helpers: a storage-state check, camera preview size selection, a numeric code
 * validator, a clipboard row write, an in-place XOR over an okio buffer, and a run-length scanner
 * over a zxing BitMatrix. The scanner works top-down. locateFinderSets calls findSidePatterns
 * twice and packs both results into one 8-slot array. findSidePatterns probes rows through
 * findGuardPattern, which slides a window of run counters along a row and scores it with
 * patternVariance. The counters array is shared by those calls and cleared on each entry.
 */
package welderex.hub

import android.os.Environment
import android.util.Log
import android.util.Size
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.log.api.WelderexLogApi
import com.google.zxing.ResultPoint
import com.google.zxing.common.BitMatrix
import okio.Buffer
import java.util.ArrayList
import java.util.Collections
import kotlin.math.abs

object AppUtils {
    fun isExternalStorageReady(): Boolean {
        val state = Environment.getExternalStorageState()
        return state != null && state.isNotEmpty() && (state == "mounted" || state == "mounted_ro") && Environment.getExternalStorageDirectory() != null
    }

    /**
     * Keeps only options within the max bounds whose height equals width*h/w, using integer
     * division, so 16:9 accepts 1920x1080. It returns the smallest by area among options covering
     * the view, else the largest of the rest, else choices[0]. Example: 4:3, view 1000x700,
     * options 1280x960, 1024x768 and 640x480 give 1024x768.
     */
    fun chooseOptimalSize(
        choices: Array<Size>,
        textureViewWidth: Int,
        textureViewHeight: Int,
        maxWidth: Int,
        maxHeight: Int,
        aspectRatio: Size
    ): Size {
        val bigEnough = ArrayList<Size>()
        val notBigEnough = ArrayList<Size>()
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (option in choices) {
            if (option.width <= maxWidth && option.height <= maxHeight &&
                option.height == option.width * h / w
            ) {
                if (option.width >= textureViewWidth &&
                    option.height >= textureViewHeight
                ) {
                    bigEnough.add(option)
                } else {
                    notBigEnough.add(option)
                }
            }
        }
        return if (bigEnough.size > 0) {
            Collections.min(bigEnough, PhotoHmsTranslationActivity.CompareSizesByArea())
        } else if (notBigEnough.size > 0) {
            Collections.max(notBigEnough, PhotoHmsTranslationActivity.CompareSizesByArea())
        } else {
            Log.e("CameraControlHelper", "Couldn't find any suitable preview size")
            choices[0]
        }
    }

    /**
     * Returns null when the code is usable, else a message: 1000 and 3000 pass, 1005 and 2000 are
     * reserved, and 999 and 5000 are out of range.
     */
    fun getCodeError(i: Int): String? {
        return if (i in 1000..4999) {
            if (!(i in 1004..1006 || i in 1015..2999)) {
                null
            } else "Code $i is reserved and may not be used."
        } else {
            "Code must be in range [1000,5000): $i"
        }
    }

    /**
     * Stores content keyed by its MD5 with the current uid, timestamp and state 2, under the
     * SyncDataStore lock. With replace into, a row that conflicts on a unique key is replaced
     * rather than duplicated. Any exception, including a null hash, is logged and swallowed.
     */
    fun saveClipboardItem(content: String) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(SyncDataHolder.SyncDataStore) {
            try {
                val key = TextUtils2.StringUtils.md5(content)!!
                BaseApplication.getInstance().openDatabase(true)?.execSQL("replace into table_clipboard_info(md5_key,uid,content,modify_time,state) values (?,?,?,?,?);",
                    arrayOf<Any>(key, uid, content, WelderexAppEnvApi.getTs(), 2))
            } catch (e1: Exception) {
                WelderexLogApi.exception(SyncDataHolder.SyncDataStore.tag, e1)
            }
        }
    }

    /**
     * XORs every byte from the cursor's position to the buffer end with key, continuing the key
     * index across segments, so a second call restores the data. An unpositioned cursor (offset
     * -1) starts at 0. Example, 3-byte key: bytes get key indices 0,1,2,0,1.
     */
    fun xorCursorBytes(cursor: Buffer.UnsafeCursor, key: ByteArray) {
        val length = key.size
        var position = 0
        do {
            val data = cursor.data
            var start = cursor.start
            val end = cursor.end
            if (data != null) {
                while (start < end) {
                    val i = position % length
                    data[start] = (key[i].toInt() xor data[start].toInt()).toByte()
                    start++
                    position = i + 1
                }
            }
            if (cursor.offset == cursor.buffer!!.size) {
                throw IllegalStateException("no more bytes")
            }
            val offset = cursor.offset
        } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
    }

    /**
     * Slot maps for the two passes. The first pass's top-row ends go to slots 0 and 4 and its
     * bottom-row ends to 1 and 5. The second pass fills 6 and 2, then 7 and 3.
     */
    val topIndexOrder = intArrayOf(0, 4, 1, 5)
    val bottomIndexOrder = intArrayOf(6, 2, 7, 3)

    val alignPattern = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)
    val finderPattern = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)

    fun locateFinderSets(bits: BitMatrix): ArrayList<Array<ResultPoint?>> {
        val points = ArrayList<Array<ResultPoint?>>()
        val maxRow = bits.height
        if (maxRow > 0) {
            val maxCol = bits.width
            val leftRight = arrayOfNulls<ResultPoint>(8)
            val alignPasses = findSidePatterns(bits, maxRow, maxCol, 0, 0, alignPattern)
            for (i in 0..3) {
                leftRight[topIndexOrder[i]] = alignPasses[i]
            }
            // Slot 4 is the first pass's top-right point, so the second pass starts at that row
            // and column; if the first pass failed it starts at 0,0.
            val left = leftRight[4]
            val startRow = left?.y?.toInt() ?: 0
            val startCol = left?.x?.toInt() ?: 0
            val orientPasses = findSidePatterns(bits, maxRow, maxCol, startRow, startCol, finderPattern)
            for (i in 0..3) {
                leftRight[bottomIndexOrder[i]] = orientPasses[i]
            }
            // Kept when slot 0 (first pass top-left) or slot 3 (second pass bottom-right) is set;
            // a failed pass leaves all its slots null.
            if (leftRight[0] != null || leftRight[3] != null) {
                points.add(leftRight)
            }
        }
        return points
    }

    /**
     * Scans row y for runs whose widths fit expect and returns the pattern's first column and the
     * column after it, or null. Even counters hold set-bit runs and odd counters unset runs.
     */
    fun findGuardPattern(
        matrix: BitMatrix, start: Int, y: Int, end: Int, expect: IntArray, counters: IntArray
    ): IntArray? {
        val counters = counters.apply { fill(0, 0, size) }
        var skip = start
        var rounds = 0
        // 先退一格再检查，最多回退3格
        while (matrix[skip, y] && skip > 0) {
            if (rounds++ >= 3) {
                break
            }
            skip--
        }
        var right = skip
        var state = 0
        var isBlack = false
        val patternLength = expect.size
        while (right < end) {
            if (matrix[right, y] != isBlack) {
                counters[state]++
            } else if (state == patternLength - 1) {
                val variance = patternVariance(counters, expect)
                if (variance < 0.42f) {
                    return intArrayOf(skip, right)
                }
                skip += counters[0] + counters[1]
                System.arraycopy(counters, 2, counters, 0, state - 1)
                counters[state - 1] = 0
                counters[state] = 0
                state--
                counters[state]++
                isBlack = !isBlack
            } else {
                counters[++state]++
                isBlack = !isBlack
            }
            right++
        }

        return if (state == patternLength - 1 && patternVariance(counters, expect) < 0.42f) {
            intArrayOf(skip, right - 1)
        } else null
    }

    /**
     * Scales expect to the observed total and returns the mean absolute deviation per pixel. It
     * returns infinity when pixels are fewer than the expected units or any run is off by more
     * than 0.8 unit. Example: expect [1,1] and seen [2,3] give unit 2.5 and result 1.0/5 = 0.2,
     * which passes the 0.42 limit.
     */
    fun patternVariance(seen: IntArray, expect: IntArray): Float {
        val length = seen.size
        var total = 0
        var expectedTotal = 0
        for (i in 0..<length) {
            total += seen[i]
            expectedTotal += expect[i]
        }
        if (total < expectedTotal) {
            return Float.POSITIVE_INFINITY
        }
        val unitBarWidth = total.toFloat() / expectedTotal
        val maxIndividualVariance = unitBarWidth * 0.8f
        var totalVariance = 0.0f
        for (i in 0 until length) {
            val counterValue = seen[i]
            val scaledPattern = expect[i] * unitBarWidth
            val variance = if (counterValue > scaledPattern) counterValue - scaledPattern else scaledPattern - counterValue
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY
            }
            totalVariance += variance
        }
        return totalVariance / total
    }

    /**
     * Returns the top-left, top-right, bottom-left and bottom-right points of a vertical band of
     * rows matching patterns, or four nulls when the band spans fewer than 10 rows.
     */
    fun findSidePatterns(
        matrix: BitMatrix,
        maxRow: Int,
        maxCol: Int,
        startRow: Int,
        startCol: Int,
        patterns: IntArray
    ): Array<ResultPoint?> {
        // 产出关键点扫描集
        val leftRight = arrayOfNulls<ResultPoint>(4)
        val expect = patterns
        val counters = IntArray(expect.size)
        var startPos = startRow
        var isStuck = false
        while (startPos < maxRow) {
            val range = findGuardPattern(matrix, startCol, startPos, maxCol, expect, counters)
            if (range != null) {
                var next = startPos
                while (next > 0) { // 寻找第一次出现的位置
                    val curr = findGuardPattern(matrix, startCol, --next, maxCol, expect, counters)
                    if (curr != null) {
                        range[0] = curr[0]
                        range[1] = curr[1]
                    } else {
                        next++
                        break
                    }
                }
                startPos = next
                leftRight[0] = ResultPoint(range[0].toFloat(), startPos.toFloat())
                leftRight[1] = ResultPoint(range[1].toFloat(), startPos.toFloat())
                isStuck = true
                break
            }
            // Coarse step; the upward walk recovers the exact top row and may climb above
            // startRow.
            startPos += 5
        }
        var endPos = startPos + 1
        if (isStuck) {
            var allowJitter = arrayOf(leftRight[0]!!.x.toInt(), leftRight[1]!!.x.toInt()).toIntArray()
            // lastSide and allowJitter name one array, so each accepted row moves the reference
            // ends and later rows are compared with the latest match.
            var lastSide = allowJitter
            var stuckRow = 0
            var nextPos = endPos
            while (nextPos < maxRow) {
                val range = findGuardPattern(matrix, allowJitter[0], nextPos, maxCol, expect, counters)
                if (range != null && abs(allowJitter[0] - range[0]) < 5 && abs(allowJitter[1] - range[1]) < 5) {
                    lastSide = allowJitter
                    lastSide[1] = range[1]
                    lastSide[0] = range[0]
                    stuckRow = 0
                } else {
                    if (stuckRow > 25) break // 超过25行都没找到
                    allowJitter = lastSide
                    stuckRow++
                }
                nextPos++
            }
            // Yields the last accepted row. Example: last match at R, misses at R+1..R+26, and a
            // break at R+27 with stuckRow 26 give R.
            endPos = nextPos - (stuckRow + 1)
            leftRight[2] = ResultPoint(allowJitter[0].toFloat(), endPos.toFloat())
            leftRight[3] = ResultPoint(allowJitter[1].toFloat(), endPos.toFloat())
        }
        // 跨度不足10行，放弃结果
        if (endPos - startPos < 10) {
            leftRight.fill(null, 0, leftRight.size)
        }
        return leftRight
    }
}
