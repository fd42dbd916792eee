/*
 * Reloads the held view model's word cache each time it is invoked, ignoring the passed throwable.
 */
package welderex.hub

class CancelHandler(@JvmField val continuation: WordCacheViewModel) : AbstractLambda2<UnitValue>(1), ParamFunction<Throwable?, UnitValue> {
    override fun invoke(e: Throwable?): UnitValue {
        continuation.loadWordCache()
        return UnitValue.INSTANCE
    }
}
