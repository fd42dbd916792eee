package com.welderex.lib.ocr

/**
 * Model files and run options of the Paddle OCR engine. Paths are relative to the assets; the
 * detection, direction-classification and recognition steps can each be switched off.
 */
class OcrConfig {
    var modelPath: String = "models"
    var labelPath: String = "labels/ppocr_keys_v1.txt"
    var detModelFilename: String = ""
    var clsModelFilename: String = ""
    var recModelFilename: String = ""
    var runDet: Boolean = true
    var runCls: Boolean = true
    var runRec: Boolean = true
    var useOpencl: Boolean = false
    var cpuThreadNum: Int = 4
    var cpuPowerMode: CpuPowerMode = CpuPowerMode.LITE_POWER_HIGH
    var detLongSize: Int = 960
    var scoreThreshold: Float = 0.1f
    var drwwTextPositionBox: Boolean = false
}
