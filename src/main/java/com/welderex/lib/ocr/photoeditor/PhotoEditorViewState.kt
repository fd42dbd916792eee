/*
 * Mutable holder of editor views and an untyped undo stack.
 */
package com.welderex.lib.ocr.photoeditor

import java.util.Stack

class PhotoEditorViewState {
    val views = ArrayList<Any>()
    val undoStack = Stack<Any>()
}
