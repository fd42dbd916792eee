package com.welderex.framework.api

import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.system.AppPermissionApi

class WelderexAppPermissionApi {
    companion object {
        /**
         * Check a permission in AppDispatcherActivity.
         *
         * The check and the permission request are handed to AppPermissionApi.
         *
         * @param context            The AppDispatcherActivity from which the method is called.
         * @param permission         The permission to be checked.
         * @param permissionGrantCallBack The callback for a granted permission.
         * @param permissionDeniedCallBack The callback for a denied permission.
         * @param requestCode        The request code used to identify the permission request.
         */
        fun doSomethingWithCheckPermissionInActivity(context: AppDispatcherActivity, permission: String, requestCode: Int, permissionGrantCallBack: () -> Unit, permissionDeniedCallBack: (() -> Unit)? = null) {
            AppPermissionApi.requestPermission(context, permission, requestCode, permissionGrantCallBack, permissionDeniedCallBack)
        }

        /**
         * Check multiple permissions in AppDispatcherActivity.
         *
         * This method checks if all specified permissions are granted.  If all permissions are granted,
         * the permission grant callback is invoked. Otherwise, the callbacks are stored on the activity
         * and the permissions are requested using ActivityCompat.requestPermissions.
         *
         * @param context            The AppDispatcherActivity from which the method is called.
         * @param permissions        An array of permissions to be checked.
         * @param permissionGrantCallBack Permission callback when all permissions are granted.
         * @param permissionDeniedCallBack The callback for denied permissions.
         * @param requestCode        The request code passed in ActivityCompat.requestPermissions(),
         * used to identify the permission request.
         */
        fun doSomethingWithCheckPermissionsInActivity(context: AppDispatcherActivity, permissions: Array<String>, requestCode: Int, permissionGrantCallBack: () -> Unit, permissionDeniedCallBack: (() -> Unit)? = null) {
            if (AppPermissionApi.areAllPermissionsGranted(permissions)) {
                permissionGrantCallBack.invoke()
            } else {
                context.permissionGrantedCallback = permissionGrantCallBack
                context.permissionDeniedCallback = permissionDeniedCallBack
                context.runOnUiThreadWithCode(requestCode)
                ActivityCompat.requestPermissions(context, permissions, requestCode)
            }
        }

        /**
         * Check a permission in AppBaseFragment.
         *
         * This method checks if the specified permission is granted. If
         * it has been granted, it will execute the success callback immediately; otherwise,
         * it will request the permission.
         *
         * @param baseFragment            The AppBaseFragment instance for setting the callback function.
         * @param permission         The permission to be checked.
         * @param permissionGrantCallBack Permission callback execution.
         * @param permissionDeniedCallBack The callback for a denied permission.
         * @param requestCode        The request code used to identify the permission request.
         */
        fun doSomethingWithCheckPermissionInFragment(baseFragment: AppBaseFragment, permission: String, requestCode: Int, permissionGrantCallBack: () -> Unit, permissionDeniedCallBack: (() -> Unit)? = null) {
            if (AppPermissionApi.isPermissionGranted(permission)) {
                permissionGrantCallBack.invoke()
            } else {
                (baseFragment.activity as? AppDispatcherActivity)?.runOnUiThreadWithCode(requestCode)
                baseFragment.onPermissionGrantedCallback = permissionGrantCallBack
                baseFragment.onPermissionDeniedCallback = permissionDeniedCallBack
                baseFragment.requestPermissions(arrayOf(permission), requestCode)
            }
        }

        /**
         * Check multiple permissions in AppBaseFragment.
         *
         * This method checks if all specified permissions are granted. If
         * all permissions have been granted, it will execute the success callback immediately; otherwise,
         * it will request the permissions.
         *
         * @param baseFragment            The AppBaseFragment instance for setting the callback function.
         * @param permissions         An array of permissions to be checked.
         * @param permissionGrantCallBack Permission callback when all permissions are granted.
         * @param permissionDeniedCallBack The callback for denied permissions.
         * @param requestCode        The request code used to identify the permission request.
         */
        fun doSomethingWithCheckPermissionsInFragment(baseFragment: AppBaseFragment, permissions: Array<String>, requestCode: Int, permissionGrantCallBack: () -> Unit, permissionDeniedCallBack: (() -> Unit)? = null) {
            if (AppPermissionApi.areAllPermissionsGranted(permissions)) {
                permissionGrantCallBack.invoke()
            } else {
                (baseFragment.activity as? AppDispatcherActivity)?.runOnUiThreadWithCode(requestCode)
                baseFragment.onPermissionGrantedCallback = permissionGrantCallBack
                baseFragment.onPermissionDeniedCallback = permissionDeniedCallBack
                baseFragment.requestPermissions(permissions, requestCode)
            }
        }

        /**
         * Check a permission in AppBaseDialogFragment.
         *
         * This method checks if the specified permission is granted. If
         * it has been granted, it will execute the success callback immediately; otherwise,
         * it will request the permission.
         *
         * @param baseFragment            The AppBaseDialogFragment instance for setting the callback function.
         * @param permission         The permission to be checked.
         * @param permissionGrantCallBack Permission callback execution.
         * @param permissionDeniedCallBack The callback for a denied permission.
         * @param requestCode        The request code used to identify the permission request.
         */
        fun doSomethingWithCheckPermissionInDialogFragment(baseFragment: AppBaseDialogFragment, permission: String, requestCode: Int, permissionGrantCallBack: () -> Unit, permissionDeniedCallBack: (() -> Unit)? = null) {
            if (AppPermissionApi.isPermissionGranted(permission)) {
                permissionGrantCallBack.invoke()
            } else {
                (baseFragment.activity as? AppDispatcherActivity)?.runOnUiThreadWithCode(requestCode)
                baseFragment.onPermissionGranted = permissionGrantCallBack
                baseFragment.onPermissionDenied = permissionDeniedCallBack
                baseFragment.requestPermissions(arrayOf(permission), requestCode)
            }
        }

        /**
         * Check multiple permissions in AppBaseDialogFragment.
         *
         * This method checks if all specified permissions are granted. If
         * all permissions have been granted, it will execute the success callback immediately; otherwise,
         * it will request the permissions.
         *
         * @param baseFragment            The AppBaseDialogFragment instance for setting the callback function.
         * @param permissions         An array of permissions to be checked.
         * @param permissionGrantCallBack Permission callback when all permissions are granted.
         * @param permissionDeniedCallBack The callback for denied permissions.
         * @param requestCode        The request code used to identify the permission request.
         */
        fun doSomethingWithCheckPermissionInDialogFragment(baseFragment: AppBaseDialogFragment, permissions: Array<String>, requestCode: Int, permissionGrantCallBack: () -> Unit, permissionDeniedCallBack: (() -> Unit)? = null) {
            if (AppPermissionApi.areAllPermissionsGranted(permissions)) {
                permissionGrantCallBack.invoke()
            } else {
                (baseFragment.activity as? AppDispatcherActivity)?.runOnUiThreadWithCode(requestCode)
                baseFragment.onPermissionGranted = permissionGrantCallBack
                baseFragment.onPermissionDenied = permissionDeniedCallBack
                baseFragment.requestPermissions(permissions, requestCode)
            }
        }

        /**
         * Check if notification permissions are granted.
         *
         * This method checks if the app is able to display notifications. You can use this method before
         * you attempt to send a notification.
         *
         * @param context The context used to access the NotificationManagerCompat.
         * @return True if notifications are enabled, false otherwise.
         */
        fun isNotificationPermissionsGranted(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * Opens the notification settings if notifications are not enabled, otherwise executes the callback.
         *
         * @param activity The AppDispatcherActivity from which the settings are opened.
         * @param permissionGrantCallBack The callback to execute if notifications are already enabled.
         */
        fun requestNotificationPermission(activity: AppDispatcherActivity, permissionGrantCallBack: () -> Unit) {
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                AppPermissionApi.openNotificationSettings(activity)
            } else {
                permissionGrantCallBack.invoke()
            }
        }


        /**
         * Open the system settings page and guide the user to grant notification permissions.
         *
         * The method is suitable for scenarios where the user wishes to enable notification functionality
         * but has not yet been granted permission.
         *
         * @param context The context used to open the notification settings.
         */
        fun openNotificationPermissionSettingPage(context: Context) {
            AppPermissionApi.openNotificationSettings(context)
        }

        /**
         * Check if the specified permission has been granted.
         *
         * @param permission The permission string to be checked.
         * @return True if permission is granted, otherwise false.
         */
        fun isPermissionGranted(permission: String): Boolean {
            return AppPermissionApi.isPermissionGranted(permission)
        }
    }
}
