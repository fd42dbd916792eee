package welderex.hub

/**
 * The single value of the unit type.
 */
object UnitValue {
    /**
     * This prints the same text as Kotlin's own Unit, so logs show "kotlin.Unit".
     */
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
