/*
 * Does nothing; the preview passes it where WordInputPhaseScreen expects a callback.
 */
package com.welderex.collection.ui.components

fun previewNoOp() {}
