/*
 * Rules compare equal by tag alone, even across different rule subclasses.
 */
package androidx.window.embedding

public abstract class EmbeddingRule(public val tag: String?) {
    public override fun equals(other: Any?): Boolean = when (other) {
        is EmbeddingRule -> tag == other.tag
        else -> false
    }

    public override fun hashCode(): Int {
        // A null tag hashes to zero.
        return tag.hashCode()
    }
}
