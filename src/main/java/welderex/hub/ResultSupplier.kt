/*
 * No-argument function producing R that is also a Callback of R.
 */
package welderex.hub

interface ResultSupplier<R> :
        Callback<R>, () -> R {
    override operator fun invoke(): R
}
