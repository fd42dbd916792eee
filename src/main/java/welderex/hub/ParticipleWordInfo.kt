/*
 * Holds an item type, an optional key and an optional punctuation flag, with value equality,
 * hashing and text form over all three fields.
 */
package welderex.hub

class ParticipleWordInfo(
    val itemType: ItemType,
    val key: String?,
    val isPunctuation: Boolean?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParticipleWordInfo) return false

        if (this.itemType != other.itemType) return false
        if (this.key != other.key) return false
        if (this.isPunctuation != other.isPunctuation) return false

        return true
    }

    /**
     * Uses 0 for a null key or flag, so equal objects always share a hash.
     */
    override fun hashCode(): Int {
        var result = this.itemType.hashCode()
        result = 31 * result + (this.key?.hashCode() ?: 0)
        result = 31 * result + (this.isPunctuation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParticipleWordInfo(itemType=$itemType, key=$key, isPunctuation=$isPunctuation)"
    }
}
