package welderex.hub

import android.view.View
import android.view.ViewGroup

interface ViewSizeProvider<T : View> : ViewSizeResolverBase {
    val view: T
    
    /**
     * Whether the view's padding is excluded from the resolved size.
     */
    val hasPadding: Boolean
    
    class ViewSizeResolver {
        companion object {
            
            /**
             * Returns the [ImageSize] for this [ViewSizeProvider]
             *
             * If the view's [android.view.ViewGroup.LayoutParams] are set to a fixed size, that size will be returned.
             * If the [ViewSizeProvider] has padding, they will be excluded from the size.
             *
             * `WRAP_CONTENT` layout params give [Dimension.Undefined]. If neither the layout params nor
             * the view's size give a positive size, null will be returned.
             *
             * @return the [ImageSize] for this [ViewSizeProvider]
             */
            fun <T : View> resolveSize(
                resolverBase: ViewSizeProvider<T>
            ): ImageSize? {
                val lp = resolverBase.view.layoutParams
                // Missing layout params count as MATCH_PARENT, which is negative, so the measured
                // width is used instead.
                val layoutParamWidth = lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                val width = resolverBase.view.width
                
                val horizontalPadding = if (resolverBase.hasPadding) {
                    resolverBase.view.paddingLeft + resolverBase.view.paddingRight
                } else {
                    0
                }
                
                // View is set to wrap_content or layout param is set directly
                val paramWidth = when {
                    // WRAP_CONTENT is checked first because its negative value would otherwise
                    // fall through to the measured width.
                    layoutParamWidth == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                    // For example, a layout width of 300 with 20 padding on each side gives
                    // Px(260).
                    layoutParamWidth - horizontalPadding > 0 -> Dimension.Px(layoutParamWidth - horizontalPadding)
                    width - horizontalPadding > 0 -> Dimension.Px(width - horizontalPadding)
                    else -> null
                }
                
                // Returns null before height is considered when width cannot be resolved.
                if (paramWidth == null) return null
                
                val lp2 = resolverBase.view.layoutParams
                val layoutParamHeight = lp2?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                val height = resolverBase.view.height
                
                val verticalPadding = if (resolverBase.hasPadding) {
                    resolverBase.view.paddingTop + resolverBase.view.paddingBottom
                } else {
                    0
                }
                
                val paramHeight = when {
                    layoutParamHeight == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                    layoutParamHeight - verticalPadding > 0 -> Dimension.Px(layoutParamHeight - verticalPadding)
                    // A view that is unmeasured or smaller than its padding gives null.
                    height - verticalPadding > 0 -> Dimension.Px(height - verticalPadding)
                    else -> null
                }
                
                return if (paramHeight == null) {
                    null
                } else {
                    ImageSize(paramWidth, paramHeight)
                }
            }
        }
    }
}
