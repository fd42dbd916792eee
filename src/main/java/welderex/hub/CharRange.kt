/*
 * A closed range of characters from first to last that counts as empty when first is greater than
 * last, so every empty range equals every other and hashes to -1.
 */
package welderex.hub

public class CharRange(first: Char, last: Char) : BaseCharRange(first, last), OpenRange<Char> {
    override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int = if (isEmpty()) -1 else first.code * 31 + last.code

    override fun toString(): String = "$first..$last"

    override val start: Char
        get() = first

    override val endInclusive: Char
        get() = last

    override fun isEmpty(): Boolean = first > last

    public companion object {
        /**
         * Its start is above its end, so isEmpty is true for it.
         */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
