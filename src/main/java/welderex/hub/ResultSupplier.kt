package welderex.hub

/**
 * Callback that takes no arguments and yields an R.
 */
interface ResultSupplier<R> :
        Callback<R> {
    operator fun invoke(): R
}
