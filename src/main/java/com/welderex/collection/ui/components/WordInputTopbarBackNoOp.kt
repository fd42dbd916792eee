/*
 * An empty function usable wherever a no-argument callback must do nothing.
 */
package com.welderex.collection.ui.components

fun previewTopbarNoOp() {}
