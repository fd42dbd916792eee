/*
 * Handles three buttons of an OcrRecognitionActivity, with mode choosing the action: 0 takes a
 * photo once camera permission is held, 1 configures the OCR models and starts loading them, and
 * any other value starts recognition on the activity.
 */
package welderex.callback

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.core.content.ContextCompat

import com.welderex.lib.ocr.CpuPowerMode
import com.welderex.lib.ocr.InitModelCallback
import com.welderex.lib.ocr.OcrConfig
import com.welderex.lib.ocr.OcrRecognitionActivity

class OcrClickListener(
    private val activity: OcrRecognitionActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Without CAMERA permission the request launcher is started and no photo is taken
                // on this click.
                if (ContextCompat.checkSelfPermission(
                        activity,  //上下文
                        Manifest.permission.CAMERA //权限名字
                    ) != PackageManager.PERMISSION_GRANTED) {  //权限是否已经 授权 GRANTED---授权  DINIED---拒绝

                    //权限没有授权
                    activity.requestPermissionLauncher.launch(Manifest.permission.CAMERA) //调用启动拍照权限弹框
                } else {
                    //权限已经被授权
                    activity.takePhoto()
                }
            }
            1 -> {
                // Detection, recognition and classification model files, looked up under the
                // models path set below.
                val detModelFilename = "ch_ppocr_mobile_v2.0_det_slim_opt.nb"
                val recModelFilename = "ch_ppocr_mobile_v2.0_rec_slim_opt.nb"
                val clsModelFilename = "ch_ppocr_mobile_v2.0_cls_slim_opt.nb"
                val modelPath = "models"
                val config = OcrConfig()
                config.modelPath = modelPath
                config.clsModelFilename = clsModelFilename
                config.detModelFilename = detModelFilename
                config.recModelFilename = recModelFilename
                // All three stages are switched on, together with CpuPowerMode.LITE_POWER_FULL and
                // drwwTextPositionBox.
                config.runDet = true
                config.runCls = true
                config.runRec = true
                config.cpuPowerMode = CpuPowerMode.LITE_POWER_FULL
                config.drwwTextPositionBox = true
                // The status text is set before initModel so that it shows while loading;
                // InitModelCallback is handed the activity.
                activity.mDataBinding.resultText.text = "开始加载模型"
                activity.ocr.initModel(
                    config,
                    InitModelCallback(
                        activity
                    )
                )
            }
            else -> {
                // syncStartRecognize is called without checking here whether mode 1 has loaded the
                // models.
                activity.syncStartRecognize()
            }
        }
    }
}
