/*
 * Container layout that builds its children in code. It stacks a zoomable source image and a
 * drawing view on top of it. The source image gets id 1, is centred, stretches to its bounds and
 * can load its picture from the photo_src attribute. The drawing view is aligned to all four edges
 * of the source, so strokes cover the same area as the image. Child order sets the stacking: the
 * image is added first and is drawn beneath. Clipping can later be switched, which rebuilds only
 * the source layout params.
 */
package com.welderex.lib.ocr.photoeditor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.lib.welderex_lib_ocr_recognition.R

/**
 * PhotoEditor で使われるビューだよ
 *
 * [ImageView] 画像表示
 * [ImageFilterView] 画像フィルター変更、今は表示しないけど
 * [DrawingView] 手書きイベント受け付けるよ
 *
 * 重ねるときの順番で追加してくよ　下から順番にね
 *
 */
class PhotoEditorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    private val imageView = WelderexZoomImageView(context, null).apply {
        // ダブルタップの動作を停止するよ
        setOnDoubleTapListener(null)
    }
    val filterView: ImageFilterView
    /**
     * Read by createSourceLayoutParams; it is still false when init runs, so the source starts at
     * MATCH_PARENT width.
     */
    private var clipSourceImage: Boolean = false
    internal val drawingView: DrawingView

    /**
     * Gives read-only outside access to the private zoom image view.
     */
    val source: WelderexZoomImageView
        get() = imageView

    init {
        // Layout parameters 下部のImageViewのスタイルを適用するよ
        val imageLayoutParams = createSourceLayoutParams(attributeSet)

        filterView = ImageFilterView(context, null).apply {
            visibility = View.GONE
            // Fixed ids keep siblings distinct for RelativeLayout rules; the source uses 1 and the
            // drawing view 2.
            id = 3
        }

        //Set the Layout Parameters of PhotoFilter ImageView programmatically
        val filterLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        filterLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        // imageView.id is already 1 here because createSourceLayoutParams ran above; moving that
        // call below these rules would anchor them to an unset id.
        filterLayoutParams.addRule(RelativeLayout.ALIGN_TOP, imageView.id.toInt())
        filterLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.id.toInt())

        drawingView = DrawingView(context).apply {
            visibility = View.GONE
            id = 2
        }

        //Set the Layout Parameters of DrawingView programmatically
        val drawingLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        drawingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        // These rules use the same anchor id, so the drawing view must be added alongside
        // imageView in this layout for them to resolve.
        drawingLayoutParams.addRule(RelativeLayout.ALIGN_TOP, imageView.id.toInt())
        drawingLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.id.toInt())
        drawingLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, imageView.id.toInt())
        drawingLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, imageView.id.toInt())

        // Add the DrawingView on the top of the ImageView(Source)
        addView(imageView, imageLayoutParams) // Source
        // Added after the source, so while visible it is drawn above it and receives touches
        // before it.
        addView(drawingView, drawingLayoutParams)
    }

    /**
     * ソース画像ビューを設定して、そのレイアウトパラメータを作成する
     */
    private fun createSourceLayoutParams(attributeSet: AttributeSet?): RelativeLayout.LayoutParams {
        imageView.run {
            id = 1
            adjustViewBounds = true
            // FIT_XY stretches the drawable to the view bounds and ignores its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            setScaleLevels(1F, 1F, 1.5F, 4F)

            //Load source Image from the XML attributes if provided
            attributeSet?.run {
                // The TypedArray is recycled below after the read, whether or not a drawable was
                // found.
                val attr = context.obtainStyledAttributes(this, R.styleable.PhotoEditorView)
                val imageSrc = attr.getDrawable(R.styleable.PhotoEditorView_photo_src)
                if (imageSrc != null) {
                    setImageDrawable(imageSrc)
                }
                attr.recycle()
            }
        }

        // With clipping the width wraps the drawable; otherwise it fills the parent. Height always
        // fills the parent.
        val widthSetting = if (clipSourceImage) RelativeLayout.LayoutParams.WRAP_CONTENT else RelativeLayout.LayoutParams.MATCH_PARENT

        return RelativeLayout.LayoutParams(widthSetting, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        }
    }

    /**
     * Rebuilds the params with the new flag. Passing null skips reloading the XML drawable, while
     * the id, scale type and zoom levels are set again.
     */
    internal fun setClipSourceImage(clip: Boolean) {
        this.clipSourceImage = clip
        val params = createSourceLayoutParams(null)
        imageView.layoutParams = params
    }
}
