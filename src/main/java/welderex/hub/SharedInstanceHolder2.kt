package welderex.hub

/**
 * One shared instance, created eagerly with the companion object.
 */
class SharedInstanceHolder2
{

    companion object
    {
        // 使用 @JvmField 确保在 Java 中也能以静态方式访问
        @JvmField
        val instance: SharedInstanceHolder2 = SharedInstanceHolder2()
    }
}
