package com.welderex.lib.ocr.photoeditor

/**
 * Type of view
 */
enum class ViewType {
    /**
     * Constant order fixes the ordinal values, so reordering changes any ordinal that is stored or
     * compared.
     */
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI // Emoji
}
