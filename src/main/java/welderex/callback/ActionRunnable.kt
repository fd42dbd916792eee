/*
 * Runs one deferred action on a target object: kind decides which type target is cast to and what
 * is done, and code is the argument for that action. Kind 0 builds, fills in and shows a
 * description panel on an AppDispatcherActivity. Kinds 1, 5 and any value other than 0 to 5 pass
 * target and code to a static method on CameraController, ResourcesCompat.FontCallback or
 * SideSheetBehavior. Kind 2 reports code as an error to a speech evaluator's listener, kind 3
 * scrolls a DayPickerView and kind 4 changes a pager page. If target does not match the type its
 * kind expects, the cast throws ClassCastException when run() executes, not when the object is
 * built.
 */
package welderex.callback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.CameraController
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.databinding.ActivityWriteGuidePagesBindingBinding
import cn.telleto.android.digitize.module.lesson.ui.FuluWriteGuidePagesActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import com.welderex.asr.dao.welderex.DaoWelderexSpeechEvaluator
import com.welderex.framework.R
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.databinding.BaseLayoutPermissionDescBinding
import com.welderex.framework.repo.extension.setVisible
import com.wdullaer.materialdatetimepicker.date.DayPickerView

/**
 * The fields are fixed at construction, so posting the same instance more than once repeats the
 * same action each time.
 */
class ActionRunnable(val target: Any, val code: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The bare cast smart-casts target for the rest of this branch, so later lines
                // reach activity members without casting again.
                target as AppDispatcherActivity
                // The binding is created once and kept on the activity, so later runs reuse the
                // same panel instead of inflating a new one.
                if (target.permissionDescriptionViewBinding == null) {
                    // The generated static inflate(LayoutInflater, ViewGroup, boolean) is called
                    // through reflection with a null parent and false, so the view starts detached
                    // and has no layout params until the block below adds it.
                    target.permissionDescriptionViewBinding = BaseLayoutPermissionDescBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, LayoutInflater.from(target), null, false) as BaseLayoutPermissionDescBinding
                }
                // Each known code picks a title and a subtitle, and the subtitle is formatted with
                // the app name. Codes 1001 and 1002 share the recording title but use different
                // subtitles, and 1003 and 1004 do the same with the camera title. Any other code
                // returns before the view is attached, but the binding created above stays on the
                // activity.
                when (code) {
                    1007 -> {
                        target.permissionDescriptionViewBinding!!.tvPermissionDescTitle.setText(R.string.permission_description_notification_title)
                        target.permissionDescriptionViewBinding!!.tvPermissionDescSubtitle.setText(
                            target.getString(R.string.permission_description_notification, target.getString(R.string.app_name))
                        )
                    }
                    1001 -> {
                        target.permissionDescriptionViewBinding!!.tvPermissionDescTitle.setText(R.string.permission_description_recording_title)
                        target.permissionDescriptionViewBinding!!.tvPermissionDescSubtitle.setText(
                            target.getString(R.string.permission_description_asr, target.getString(R.string.app_name))
                        )
                    }
                    1002 -> {
                        target.permissionDescriptionViewBinding!!.tvPermissionDescTitle.setText(R.string.permission_description_recording_title)
                        target.permissionDescriptionViewBinding!!.tvPermissionDescSubtitle.setText(
                            target.getString(R.string.permission_description_ase, target.getString(R.string.app_name))
                        )
                    }
                    1003 -> {
                        target.permissionDescriptionViewBinding!!.tvPermissionDescTitle.setText(R.string.permission_description_camera_title)
                        target.permissionDescriptionViewBinding!!.tvPermissionDescSubtitle.setText(
                            target.getString(R.string.permission_description_ocr, target.getString(R.string.app_name))
                        )
                    }
                    1004 -> {
                        target.permissionDescriptionViewBinding!!.tvPermissionDescTitle.setText(R.string.permission_description_camera_title)
                        target.permissionDescriptionViewBinding!!.tvPermissionDescSubtitle.setText(
                            target.getString(R.string.permission_description_qr_code, target.getString(R.string.app_name))
                        )
                    }
                    else -> return
                }
                // The panel is attached to the window's decor view, so it sits over the whole
                // window content.
                val rootView = target.window.decorView
                val descView: View = target.permissionDescriptionViewBinding!!.root
                (rootView as? ViewGroup)?.let {
                    // indexOfChild returns -1 when descView is not a direct child, so the view is
                    // added only on the first run. Adding a view that already has a parent would
                    // throw.
                    if (it.indexOfChild(descView) == -1) {
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel is full width
                        // and as tall as its content.
                        it.addView(descView, ViewGroup.LayoutParams(-1, -2))
                    }
                    descView.setVisible(true)
                }
            }
            1 -> {
                CameraController.b(target as CameraController, code)
            }
            2 -> {
                target as DaoWelderexSpeechEvaluator
                // With no listener set nothing is reported, and code is passed on as the error
                // value.
                target.recognizerListener?.onError(code)
            }
            3 -> {
                target as DayPickerView
                (target.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(code, 0)
                target.d(target.b)
                target.e?.a(code)
            }
            4 -> {
                target as FuluWriteGuidePagesActivity
                (target.dataBinding!! as ActivityWriteGuidePagesBindingBinding).vpFuluContentWeb.setCurrentItem(code, false)
            }
            5 -> {
                ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, code)
            }
            else -> {
                // Every kind other than 0 to 5 ends here, so an unexpected kind is treated as a
                // SideSheetBehavior target.
                SideSheetBehavior.b(target as SideSheetBehavior<*>, code)
            }
        }
    }
}
