/*
 * Connects the editor views. It takes the zoom image and drawing view from the builder, keeps the
 * brush paint scale in step with the image zoom, and passes touches that the drawing view hands on
 * to the zoom image's attacher. The brush listener gets a fresh PhotoEditorViewState tied to the
 * container view. Construction ends by turning off source clipping, so the image fills the
 * container width.
 */
package com.welderex.lib.ocr.photoeditor

import android.os.Handler
import android.os.Looper
import com.welderex.image.zoom.ui.WelderexZoomImageView

class PhotoEditorImpl(builder: PhotoEditor.Builder) : PhotoEditor {

    val zoomImageView: WelderexZoomImageView
    val drawingView : DrawingView
    val brushStateListener: BrushDrawingStateListener
    val graphicManager: GraphicManager

    init {
        val photoEditorView = builder.photoEditorView
        val viewState = PhotoEditorViewState()

        this.zoomImageView = builder.imageView
        this.drawingView = builder.drawingView

        this.brushStateListener = BrushDrawingStateListener(photoEditorView, viewState)
        this.graphicManager = GraphicManager()

        // ハンドラーとRunnableは作るだけで、どこにも渡していないよ
        val handler = Handler(Looper.getMainLooper())

        val oneFingerTouchableRunnable = {
            updateDrawingScale()
        }

        // 拡大縮小されたら描画ビューの倍率を合わせるよ
        zoomImageView.setOnScaleChangeListener { _, _, _ ->
            updateDrawingScale()
        }

        drawingView.setBrushViewChangeListener(brushStateListener)

        drawingView.setOnTouchEventPassed {
            zoomImageView.attacher.onTouch(zoomImageView, it)
        }

        photoEditorView.setClipSourceImage(false)
    }

    fun updateDrawingScale() {
        // DrawingViewとズーム倍率を同期する
        val scaleX: Float = zoomImageView.scale
        // The zoom scale becomes the paint scale as it is, so at zoom 2.0 the paint factor is 2.0
        // before the refresh.
        drawingView.paintScaleFactor = scaleX
        drawingView.refreshPaint(true)
    }
}
