/*
 * Finds the earliest match of any target string in a text, starting at a given index. It returns
 * the match position and the matched target's length as a pair, or null when nothing matches.
 */
package welderex.hub

class IndexOfMatcher(private val targets: List<String>, private val ignoreCase: Boolean) : Function2<CharSequence, Int, Pair2<Int, Int>?> {
    override fun invoke(charSequence: CharSequence, i: Int): Pair2<Int, Int>? {
        var iB = i
        val result: Pair2<Int, String>? = when {
            // The single-target, case-sensitive search is handed to kf3.G with the start index.
            // Every other case goes through the position-by-position scan below.
            !ignoreCase && targets.size == 1 -> {
                val p = ab0.o0(targets) as String
                val index = kf3.G(charSequence, p, iB, false, 4)
                if (index < 0) null else Pair2(index, p)
            }
            else -> {
                // A negative start is clamped, so a start of -3 scans from position 0.
                if (iB < 0) iB = 0
                val indices = IntRange2(iB, charSequence.length)
                var found: Pair2<Int, String>? = null
                // Strings and other CharSequences use different region-match helpers but the same
                // scan.
                if (charSequence is String) {
                    if (indices.step > 0 && iB <= indices.last || indices.step < 0 && indices.last <= iB) {
                        var index = iB
                        while (true) {
                            // At each position the targets are tried in list order, so the
                            // earliest position wins and ties go to the earlier target.
                            val f = targets.firstOrNull { StringUtils2.regionMatches(it, 0, ignoreCase, charSequence, index, it.length) }
                            if (f != null) {
                                found = Pair2(index, f)
                                break
                            }
                            // The loop stops after checking indices.last, or at the first match.
                            if (index == indices.last) break
                            index += indices.step
                        }
                    }
                } else {
                    if (indices.step > 0 && iB <= indices.last || indices.step < 0 && indices.last <= iB) {
                        var index = iB
                        while (true) {
                            val f = targets.firstOrNull { kf3.M(it, ignoreCase, 0, charSequence, index, it.length) }
                            if (f != null) {
                                found = Pair2(index, f)
                                break
                            }
                            if (index == indices.last) break
                            index += indices.step
                        }
                    }
                }
                found
            }
        }
        // Only the start and the target length are returned. For example, target "ab" found at 5
        // gives (5, 2).
        return if (result != null) {
            Pair2(result.first, result.second.length)
        } else null
    }
}
