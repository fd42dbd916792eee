/*
 * Also empty; gives a second no-op callback under its own name.
 */
package com.welderex.collection.ui.components

fun previewTopbarCommitNoOp() {}
