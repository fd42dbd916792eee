package welderex.hub

/**
 * Sorts uwids ascending by their familiar level, so the least familiar words come first. A uwid
 * without a level counts as 0.
 */
class LevelComparator(private val levels: Map<String, Int>) : Comparator<String> {
    override fun compare(o1: String, o2: String): Int = (levels[o1] ?: 0) - (levels[o2] ?: 0)
}
