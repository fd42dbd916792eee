/*
 * Editor contract whose Builder holds three lateinit views; each must be set before
 * PhotoEditorImpl reads it, or that read throws.
 */
package com.welderex.lib.ocr.photoeditor

import com.welderex.image.zoom.ui.WelderexZoomImageView

interface PhotoEditor {

    class Builder {
        lateinit var photoEditorView: PhotoEditorView
        lateinit var imageView: WelderexZoomImageView
        lateinit var drawingView: DrawingView
    }

    interface OnSaveListener
}
