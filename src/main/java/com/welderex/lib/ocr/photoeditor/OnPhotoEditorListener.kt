package com.welderex.lib.ocr.photoeditor

/**
 * It declares no members, so implementers have no callbacks to provide.
 */
interface OnPhotoEditorListener
