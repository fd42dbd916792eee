/*
 * Keeps this class's simple name in a lazy holder, computed only when first read.
 */
package welderex.hub

class ClockInLogTagHolder {
    companion object {
        private val tagLazy = lazy { ClockInLogTagHolder::class.java.simpleName }
    }
}
