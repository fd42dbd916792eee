package cn.telleto.android.digitize.pojo

/**
 * A touch point on the page, in view pixels.
 */
class PointerLocation(
    @JvmField var x: Float = 0f,
    @JvmField var y: Float = 0f
)
