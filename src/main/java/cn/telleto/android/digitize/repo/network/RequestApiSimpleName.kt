/*
 * Supplies RequestApi's simple class name, nullable because KClass.simpleName is nullable.
 */
package cn.telleto.android.digitize.repo.network

private object RequestApiSimpleName : () -> String? {
    override fun invoke(): String? {
        return RequestApi::class.simpleName
    }
}
