/*
 * Singleton supplier returning the simple class name of ImageUtils2.
 */
package welderex.hub

object SimpleNameSupplier : AbstractLambda2<String>(0), ResultSupplier<String> {
    override fun invoke(): String {
        return ImageUtils2::class.java.getSimpleName()
    }
}
