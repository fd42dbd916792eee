package com.welderex.lib.ocr

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import com.huawei.hms.mlsdk.text.MLText

/**
 * Provides a Gson instance with a custom adapter for MLText objects.
 */
val gsonProvider: () -> Gson = {
    GsonBuilder()
        .registerTypeAdapter(MLText::class.java, OcrHistoryViewModel.MLTextJsonAdapter())
        .create()
}
