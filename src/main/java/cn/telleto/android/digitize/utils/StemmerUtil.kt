/*
 * Reduces English words to a stem by Porter-style suffix stripping. stem filters the input and
 * runs a Porter over its letters. Porter keeps the word in buffer b, with k at its last letter and
 * j at the stem's end before the suffix last matched by ends. The six steps run in a fixed order,
 * each reading k and j as the previous step left them, and result returns b[0..k].
 */
package cn.telleto.android.digitize.utils

/**
 * English word stems (Porter's algorithm), used to find the dictionary entry of an inflected
 * word: "connected", "connecting" and "connection" all give "connect".
 */
object StemmerUtil {

    @JvmStatic
    fun stem(word: String?): String {
        if (word.isNullOrEmpty()) return ""
        val w = word.lowercase()
        // Words of one or two letters, or with any character outside a-z such as a digit or
        // hyphen, come back lowercased but unstemmed.
        if (w.length <= 2 || !w.all { it in 'a'..'z' }) return w
        val s = Porter(w.toCharArray())
        s.run()
        return s.result()
    }

    private class Porter(chars: CharArray) {
        private var b = chars.copyOf(chars.size + 1)
        private var k = chars.size - 1
        private var j = 0

        fun result() = String(b, 0, k + 1)

        /**
         * y counts as a consonant at the start of a word or after a vowel, and otherwise as a
         * vowel: it is a consonant in "toy" and a vowel as the second letter of "syzygy".
         */
        private fun cons(i: Int): Boolean = when (b[i]) {
            'a', 'e', 'i', 'o', 'u' -> false
            'y' -> if (i == 0) true else !cons(i - 1)
            else -> true
        }

        /** Number of vowel-consonant sequences in b[0..j]. */
        private fun m(): Int {
            // Counts vowel-then-consonant runs in b[0..j] after any leading consonants: "tree"
            // gives 0 and "oaten" gives 2.
            var n = 0
            var i = 0
            while (true) {
                if (i > j) return n
                if (!cons(i)) break
                i++
            }
            i++
            while (true) {
                while (true) {
                    if (i > j) return n
                    if (cons(i)) break
                    i++
                }
                i++
                n++
                while (true) {
                    if (i > j) return n
                    if (!cons(i)) break
                    i++
                }
                i++
            }
        }

        private fun vowelInStem(): Boolean = (0..j).any { !cons(it) }

        private fun doubleC(i: Int): Boolean = i >= 1 && b[i] == b[i - 1] && cons(i)

        private fun cvc(i: Int): Boolean {
            if (i < 2 || !cons(i) || cons(i - 1) || !cons(i - 2)) return false
            val ch = b[i]
            return !(ch == 'w' || ch == 'x' || ch == 'y')
        }

        private fun ends(s: String): Boolean {
            val l = s.length
            // On a match, j becomes the stem's last index, or -1 when the suffix is the whole
            // word; setTo and m read this j.
            val o = k - l + 1
            if (o < 0) return false
            for (i in 0 until l) if (b[o + i] != s[i]) return false
            j = k - l
            return true
        }

        private fun setTo(s: String) {
            val l = s.length
            val o = j + 1
            if (o + l > b.size) b = b.copyOf(o + l + 1)
            for (i in 0 until l) b[o + i] = s[i]
            k = j + l
        }

        private fun r(s: String) {
            // Replaces only when the stem has m above 0: "relational" becomes "relate", but
            // "rational" stays because its stem "r" has m 0.
            if (m() > 0) setTo(s)
        }

        private fun step1() {
            // "caresses" becomes "caress", "ponies" becomes "poni" and "cats" becomes "cat", while
            // "caress" keeps its final s.
            if (b[k] == 's') {
                if (ends("sses")) k -= 2
                else if (ends("ies")) setTo("i")
                else if (b[k - 1] != 's') k--
            }
            // "agreed" becomes "agree" but "feed" stays; ed and ing drop only when the stem holds
            // a vowel, so "sing" stays.
            if (ends("eed")) {
                if (m() > 0) k--
            } else if ((ends("ed") || ends("ing")) && vowelInStem()) {
                // The stem is then tidied: "hopping" becomes "hop", "falling" keeps both l as
                // "fall", and "filing" gains an e as "file".
                k = j
                if (ends("at")) setTo("ate")
                else if (ends("bl")) setTo("ble")
                else if (ends("iz")) setTo("ize")
                else if (doubleC(k)) {
                    k--
                    val ch = b[k]
                    if (ch == 'l' || ch == 's' || ch == 'z') k++
                } else if (m() == 1 && cvc(k)) setTo("e")
            }
        }

        private fun step2() {
            // "happy" becomes "happi"; "sky" stays because "sk" has no vowel.
            if (ends("y") && vowelInStem()) b[k] = 'i'
        }

        private fun step3() {
            if (k == 0) return
            when (b[k - 1]) {
                'a' -> if (ends("ational")) r("ate") else if (ends("tional")) r("tion")
                'c' -> if (ends("enci")) r("ence") else if (ends("anci")) r("ance")
                'e' -> if (ends("izer")) r("ize")
                'l' -> if (ends("bli")) r("ble") else if (ends("alli")) r("al") else if (ends("entli")) r("ent")
                    else if (ends("eli")) r("e") else if (ends("ousli")) r("ous")
                'o' -> if (ends("ization")) r("ize") else if (ends("ation")) r("ate") else if (ends("ator")) r("ate")
                's' -> if (ends("alism")) r("al") else if (ends("iveness")) r("ive") else if (ends("fulness")) r("ful")
                    else if (ends("ousness")) r("ous")
                't' -> if (ends("aliti")) r("al") else if (ends("iviti")) r("ive") else if (ends("biliti")) r("ble")
                'g' -> if (ends("logi")) r("log")
            }
        }

        private fun step4() {
            // "triplicate" becomes "triplic", "hopeful" becomes "hope" and "goodness" becomes
            // "good".
            when (b[k]) {
                'e' -> if (ends("icate")) r("ic") else if (ends("ative")) r("") else if (ends("alize")) r("al")
                'i' -> if (ends("iciti")) r("ic")
                'l' -> if (ends("ical")) r("ic") else if (ends("ful")) r("")
                's' -> if (ends("ness")) r("")
            }
        }

        private fun step5() {
            if (k == 0) return
            // These suffixes go only when m exceeds 1: "revival" becomes "reviv", and "adoption"
            // becomes "adopt" because ion follows a t.
            val found = when (b[k - 1]) {
                'a' -> ends("al")
                'c' -> ends("ance") || ends("ence")
                'e' -> ends("er")
                'i' -> ends("ic")
                'l' -> ends("able") || ends("ible")
                'n' -> ends("ant") || ends("ement") || ends("ment") || ends("ent")
                'o' -> (ends("ion") && j >= 0 && (b[j] == 's' || b[j] == 't')) || ends("ou")
                's' -> ends("ism")
                't' -> ends("ate") || ends("iti")
                'u' -> ends("ous")
                'v' -> ends("ive")
                'z' -> ends("ize")
                else -> false
            }
            if (found && m() > 1) k = j
        }

        private fun step6() {
            // Setting j to k makes m measure the whole word. A final e goes when m > 1 ("probate"
            // becomes "probat"), or when m is 1 without cvc before it ("cease" becomes "ceas"). A
            // final ll loses one l when m > 1 ("controll" becomes "control").
            j = k
            if (b[k] == 'e') {
                val a = m()
                if (a > 1 || a == 1 && !cvc(k - 1)) k--
            }
            if (b[k] == 'l' && doubleC(k) && m() > 1) k--
        }

        fun run() {
            if (k > 1) {
                step1(); step2(); step3(); step4(); step5(); step6()
            }
        }
    }
}
