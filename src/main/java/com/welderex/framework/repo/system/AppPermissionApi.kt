/*
 * Wraps runtime permission checks and requests, and opens the system screens where the user can
 * change permissions or notifications. Checks use the application context from AppBaseApplication.
 * requestPermission stores its callbacks on an AppDispatcherActivity before asking the system, so
 * calling them when the result arrives is left to that activity. The settings helpers start
 * activities with fallback intents and log failures instead of throwing.
 */
package com.welderex.framework.repo.system

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welderex.framework.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

class AppPermissionApi {
    companion object {
        /**
         * Check the target permission is grant or not.
         */
        fun isPermissionGranted(permission: String): Boolean {
            // Checks against the application context, so the answer is app-wide and not tied to
            // any activity.
            return ContextCompat.checkSelfPermission(AppBaseApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Check all the target permissions are granted or not.
         */
        fun areAllPermissionsGranted(permissions: Array<String>): Boolean {
            // Stops at the first permission not granted; an empty array returns true.
            for(permission in permissions) {
                if (ContextCompat.checkSelfPermission(AppBaseApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * Request target permission for this application.
         *
         * @see requestCode : 未被占用的Request Code
         */
        fun requestPermission(activity: AppDispatcherActivity
                              , permission: String
                              , requestCode: Int
                              , onPermissionGranted: ()->Unit
                              , onPermissionDenied : (()->Unit)?) {
            // Already granted: onPermissionGranted runs at once on the caller's thread, and
            // onPermissionDenied is never called.
            if (isPermissionGranted(permission)) {
                onPermissionGranted.invoke()
            } else {
                //RunOnUiThread with request code.
                activity.permissionGrantedCallback = onPermissionGranted
                // Callbacks are set before the request starts because the answer comes back later
                // to this activity; a second request on the same activity before the first is
                // answered replaces them.
                activity.permissionDeniedCallback = onPermissionDenied
                // The same requestCode is passed here and to requestPermissions below.
                activity.runOnUiThreadWithCode(requestCode)
                //Activity.requestPermissions with request code.
                ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
            }
        }

        /**
         * 打开应用的通知栏配置界面
         */
        fun openNotificationSettings(context: Context) {
            try {
                // From API 26 the app's notification settings screen is opened; both the provider
                // extras and the plain "app_package" and "app_uid" keys are filled.
                if (Build.VERSION.SDK_INT >= 26) {
                    val intent = Intent()
                    //android 8.0引导
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
                    intent.putExtra("app_package", context.getPackageName())
                    intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                    context.startActivity(intent)
                } else {
                    // Below API 26 the app's detail settings page is opened instead.
                    val intent = Intent()
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setData(Uri.fromParts("package", context.packageName, null))
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                // Fallback after any failure: the app detail page, this time without
                // FLAG_ACTIVITY_NEW_TASK; a second failure is only logged.
                try {
                    val intent = Intent()
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.setData(Uri.fromParts("package", context.packageName, null))
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    WelderexLogApi.exception(TAG, e)
                }

            }
        }

        fun showPermissionDialog(context: Context?) {
            // A null context shows nothing.
            if (context == null) return
            val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.permission_ask_title)
                .setMessage(R.string.permission_ask_message)
                .setPositiveButton(R.string.permission_ask_btn) { d, id ->
                    val packageName = context.packageName
                    // The positive button opens this app's detail settings through a package: URI;
                    // if that launch throws, the general application settings list is opened
                    // instead.
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the
                        // back stack and the recent-apps list once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        context.startActivity(intent)
                    }
            }
            // show() on the builder creates the dialog and displays it, so the context must be
            // able to host a window, such as an Activity.
            dialog.show()
        }

        /**
         * Log tag, created on first use.
         */
        val TAG: String by lazy { "AppPermissionApi" }
    }
}
