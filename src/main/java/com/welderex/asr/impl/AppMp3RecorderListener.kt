/*
 * Declares a single callback, onRecordFinished, for recorder observers.
 */
package com.welderex.asr.impl

interface AppMp3RecorderListener {
    fun onRecordFinished();
}
