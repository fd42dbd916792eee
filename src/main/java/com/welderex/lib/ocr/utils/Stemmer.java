package com.welderex.lib.ocr.utils;

/**
 * Stemmer, implementing the Porter stemming algorithm.<br>
 * <p/>
 * The Stemmer class transforms a word into its root form.
 */
public class Stemmer {
    /**
     * buffer holds the word; end is the inclusive index of its last character, and ends() compares
     * buffer[0..end].
     */
    public char[] buffer;
    public int length;
    public int offset;
    public int end;

    /**
     * End index of the stem in the buffer.
     */
    public int stemEnd;

    /**
     * Returns true if the character at the given position must be considered a consonant. 'y' counts as a
     * consonant at the start of the word or after a vowel.
     *
     * @param index Position in the buffer
     * @return -
     */
    public final boolean isConsonant(int index) {
        switch (this.buffer[index]) {
            case 'a':
            case 'e':
            case 'i':
            case 'o':
            case 'u':
                return false;
            case 'y':
                // A 'y' after a consonant counts as a vowel, as in "happy"; the recursion always
                // stops because index falls toward 0.
                return index == 0 || !this.isConsonant(index - 1);
            default:
                return true;
        }
    }

    /**
     * measure() measures the number of consonant sequences between 0 and stemEnd. if c is a consonant sequence and v a
     * vowel sequence, <br>
     * <p/>
     * <c><v>       gives 0  v<c><v>     gives 1 <c>VC<v>     gives 1  v<c>VC<v>   gives 2
     * <c><v>VC<v> gives 2 ...
     *
     * @return -
     */
    public final int measure() {

        // Counts vowel runs that are followed by a consonant within buffer[0..stemEnd]. For
        // example, "troubl" gives 1 (t r | ou | bl).
        int count = 0;
        int i = 0;

        // Leading consonants are skipped; a stem with no vowel before stemEnd gives 0.
        while (true) {
            if (i > this.stemEnd) return count;
            if (!this.isConsonant(i)) break;
            i++;
        }

        i++;

        while (true) {
            while (true) {
                if (i > this.stemEnd) return count;
                if (this.isConsonant(i)) break;
                i++;
            }
            // A vowel run has just been closed by a consonant, so one more VC pair is counted.
            i++;
            count++;

            while (true) {
                if (i > this.stemEnd) return count;
                if (!this.isConsonant(i)) break;
                i++;
            }
            i++;
        }
    }

    /**
     * endsCvc(i) is true <=> i-2,i-1,i has the form consonant-vowel-consonant and
     * also if the second c is not w, x or y. this is used when trying to
     * restore an e at the end of a short word. e.g. <p/>
     * cav(e), lov(e), hop(e), crim(e), but
     * snow, box, tray.
     */
    public final boolean endsCvc(int i) {
        // The i < 2 guard keeps i - 2 inside the buffer.
        if (i < 2 || !this.isConsonant(i) || this.isConsonant(i - 1) || !this.isConsonant(i - 2))
            return false;
        return this.buffer[i] != 'w' && this.buffer[i] != 'x' && this.buffer[i] != 'y';
    }

    /**
     * ends(str) is true <=> 0,...end ends with the string str.
     */
    public final boolean ends(String str) {
        int len = str.length();
        // o is where the suffix would begin; a negative value means the suffix is longer than the
        // word.
        int o = this.end - len + 1;
        if (o < 0)
            return false;
        for (int i = 0; i < len; i++)
            if (this.buffer[o + i] != str.charAt(i))
                return false;
        // stemEnd changes only on a match, and measure() and replaceSuffix() rely on it. For
        // example, "hopeful" (end 6) matching "ful" sets stemEnd to 3.
        this.stemEnd = this.end - len;
        return true;
    }

    /**
     * sets (stemEnd+1),...end to the characters in the string str, readjusting end
     */
    public final void replaceSuffix(String str) {
        int l = str.length();
        int o = this.stemEnd + 1;
        for (int i = 0; i < l; i++)
            this.buffer[o + i] = str.charAt(i);
        // The buffer must hold at least stemEnd + 1 + l characters.
        this.end = this.stemEnd + l;
    }

    /**
     * Replace if measure is greater than 0
     *
     * @param replacement -
     */
    public final void replaceIfMeasurePositive(String replacement) {
        if (measure() > 0) {
            replaceSuffix(replacement);
        }
    }

    @Override
    public final String toString() {
        // This covers buffer[0..length), not buffer[0..end].
        return new String(this.buffer, 0, this.length);
    }
}
