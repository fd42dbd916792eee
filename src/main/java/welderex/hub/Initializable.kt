package welderex.hub

/**
 * An object with a setup step; onInit runs it.
 */
interface Initializable {
    fun onInit()
}
