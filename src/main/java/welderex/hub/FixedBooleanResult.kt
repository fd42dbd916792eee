package welderex.hub

/** Size policy that gives the same fixed answer for every check. */
class FixedBooleanResult(@JvmField val constant: Boolean) : SizeCheckPolicy() {
    /**
     * Both isEnabled and accepts ignore any input and return constant.
     */
    override val isEnabled: Boolean get() = constant
    override fun accepts(size: Size): Boolean = constant
}
