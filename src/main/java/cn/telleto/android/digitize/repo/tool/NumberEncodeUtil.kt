/*
 * Encodes a Long as base-64 digits, six bits at a time, taking each digit from alphabet. Decoding
 * reverses this by summing each digit's alphabet index, shifted by six bits for every position
 * from the right.
 */
package cn.telleto.android.digitize.repo.tool

/**
 * 64位进制编码
 */
class NumberEncodeUtil {
    companion object {
        private val alphabet: CharArray = charArrayOf()

        fun encodeNumber(number: Long): String {
            @Suppress("LocalVariableName") var remaining_number = number
            val buf = CharArray(64)
            var charPos = 64
            do {
                // Because ushr treats negative numbers as unsigned, the loop stops after at most
                // 11 digits, and the do-while still writes one digit for zero.
                buf[--charPos] = alphabet[(remaining_number and 63).toInt()]
                remaining_number = remaining_number ushr 6
            } while (remaining_number != 0L)
            return String(buf, charPos, 64 - charPos)
        }

        @Suppress("unused")
        fun decodeNumber(num: String): Long {
            var result: Long = 0
            for (i in num.length - 1 downTo 0) {
                for (j in 0..63) {
                    if (num[i] == alphabet[j]) {
                        result += (j.toLong() shl 6 * (num.length - 1 - i))
                    }
                }
            }
            return result
        }
    }
}
