/*
 * Creates a Paddle OCR engine for the given context and fills an OcrConfig with model files under
 * "models". The config enables detection, angle classification and recognition with OpenCL, four
 * CPU threads and full-power lite mode. It then calls initModel and returns the engine.
 */
package com.welderex.lib.ocr.api

import android.content.Context
import com.welderex.lib.ocr.CpuPowerMode
import com.welderex.lib.ocr.OCR
import com.welderex.lib.ocr.OcrConfig
import com.welderex.lib.ocr.callback.OcrInitCallback
import com.welderex.lib.ocr.constant.PaddleConfigConstant
import com.welderex.log.api.WelderexLogApi

object PaddleOcrModelBuilder {
    val TAG: String = PaddleOcrModelBuilder::class.java.simpleName

    fun initOcrModel(context: Context): OCR {
        val paddle = OCR(context)
        val config = OcrConfig()
        config.modelPath = "models"
        config.clsModelFilename = "ch_ppocr_mobile_v2.0_cls_slim_opt.nb"
        config.detModelFilename = PaddleConfigConstant.detModelFile
        config.recModelFilename = "ch_PP-OCRv3_rec_infer.nb"
        config.labelPath = PaddleConfigConstant.labelsFile
        config.runDet = true
        config.runCls = true
        config.runRec = true
        config.useOpencl = true
        config.cpuThreadNum = 4
        config.detLongSize = 300
        config.cpuPowerMode = CpuPowerMode.LITE_POWER_FULL

        config.drwwTextPositionBox = false
        WelderexLogApi.error("PaddleOcrModelBuilder", "开始加载模型")
        // The load outcome only reaches the log, at error level, through this callback. The
        // returned OCR gives the caller no sign of whether loading succeeded.
        paddle.initModel(
            config,
            object : OcrInitCallback {
                override fun onFail(e: Throwable) {
                    WelderexLogApi.error(TAG, "加载模型失败: $e")
                }

                override fun onSuccess() {
                    WelderexLogApi.error(TAG, "加载模型成功")
                }
            },
        )
        return paddle
    }
}
