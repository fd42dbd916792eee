/*
 * Collects stateless UI helpers in one companion object: device classification, system bar and
 * full-screen control, density rescaling and unit conversion, fragment add/remove/switch, Glide
 * image loading, bitmap decode/rotate/stitch/save, and toasts, snackbars, notifications and
 * dialogs. Most methods take nullable arguments and return early, or give a null, false or zero
 * result, when a required one is missing. The pen, wear and ink-screen checks read one stored
 * preference through getDeviceType(), while the tablet and foldable checks measure the screen
 * instead. The fragment helpers share private helpers: each flushes pending transactions first,
 * then matches fragments by tag and container before committing. Many methods only forward to
 * AppScreenApi, AppBitmapApi, AppImageApi or AppDialogApi.
 */
package com.welderex.framework.api

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.snackbar.Snackbar
import com.welderex.framework.R
import com.welderex.framework.base.AppBaseApplication.Companion.getInstance
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.constant.AppDeviceType
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.notify.AppNotificationHelper
import com.welderex.framework.repo.system.AppBitmapApi
import com.welderex.framework.repo.system.AppDialogApi
import com.welderex.framework.repo.system.AppImageApi
import com.welderex.framework.repo.system.AppScreenApi
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * App UI interface
 */
class WelderexAppUiApi {

    companion object {

        /**
         * Lazily resolved to the class's simple name and used as the log tag by the exception and
         * debug calls below.
         */
        private val TAG by lazy { WelderexAppUiApi::class.java.simpleName }

        fun getDeviceType(): String {
            // Delegated local property: reading deviceType goes through AppSharedPreferenceApi
            // with the key "0065" and DEVICE_TYPE_PHONE's value as the default. A new delegate is
            // built on every call, so nothing is cached in this class.
            val deviceType by AppSharedPreferenceApi("0065", AppDeviceType.DEVICE_TYPE_PHONE.value)
            return deviceType
        }

        // Device detection functions
        fun isScreenLandscape(): Boolean {
            // Reads the application's resources, so it reflects the configuration last applied to
            // the app rather than to a specific activity.
            return getInstance().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
        /**
         * Compares the stored device type. isPenDevice, isWearDevice and isInkScreenDevice do the
         * same for their own types.
         */
        fun isPhoneDevice(): Boolean = getDeviceType() == AppDeviceType.DEVICE_TYPE_PHONE.value
        /**
         * Unlike the checks that compare the stored type, this decides from the screen alone. Any
         * smallest width of 600dp or more counts as a tablet; below that, the physical diagonal
         * decides.
         */
        fun isTabletDevice(): Boolean {
            val configuration = getInstance().resources
            val smallestScreenWidthDp = configuration.configuration.smallestScreenWidthDp
            if (smallestScreenWidthDp < 600) {
                // 屏幕小于600dp，可能是手机
                val dm = configuration.displayMetrics
                // Width and height in inches come from pixels divided by the per-axis dpi. For
                // example, 1080x2400 px at 400 dpi gives 2.7 and 6.0 inches, which square to 7.29
                // and 36.
                val x = (dm.widthPixels / dm.xdpi).pow(2)
                val y = (dm.heightPixels / dm.ydpi).pow(2)
                // Calculate diagonal size
                val screenInches = sqrt(x + y)
                // Continuing the example, sqrt(43.29) is about 6.58 inches, which is under 7, so
                // the device is a phone. A diagonal of 7 inches or more falls through to tablet
                // even below 600dp.
                if (screenInches < 7.0) { // 根据实际需求调整阈值
                    return false // Phone
                }
            }
            // 超过600dp或确定为平板
            return true // Tablet
        }
        fun isPenDevice(): Boolean = getDeviceType() == AppDeviceType.DEVICE_TYPE_PEN.value
        fun isWearDevice(): Boolean = getDeviceType() == AppDeviceType.DEVICE_TYPE_WEAR.value
        fun isInkScreenDevice(): Boolean = getDeviceType() == AppDeviceType.DEVICE_TYPE_INK_SCREEN.value
        /**
         * True only for a tablet-classified screen whose long side is less than 1.2 times its
         * short side. For example, 2000x1800 px gives 1.11 and passes, while 2560x1600 gives 1.6
         * and fails.
         */
        fun isFoldingScreenDevice(): Boolean = isTabletDevice() && run {
            val (width, height) = getInstance().resources.displayMetrics.run { widthPixels to heightPixels }
            max(width,height).toFloat() / min(width,height) < 1.2f
        }
        /**
         * Same test as isFoldingScreenDevice, so the two always return the same result.
         */
        fun isFoldableDevice(): Boolean = isTabletDevice() && run {
            val (width, height) = getInstance().resources.displayMetrics.run { widthPixels to heightPixels }
            max(width,height).toFloat() / min(width,height) < 1.2f
        }

        // Statusbar
        fun setStatusBarTranslucent(activity: AppDispatcherActivity?) = AppScreenApi.setStatusBarTranslucent(activity)
        /**
         * Forwards to AppScreenApi.setStatusBarColor3. The color is a resolved ARGB int, not a
         * resource id.
         */
        fun setStatusBarColor(activity: Activity?, @ColorInt color: Int) = AppScreenApi.setStatusBarColor3(activity, color)
        fun getStatusBarHeight(context: Context?): Int {
            val resources = context?.resources
            // Looks up the framework dimension by name at runtime. With a null context the whole
            // chain is null and the method returns 40 pixels.
            val resourceId = resources?.getIdentifier("status_bar_height", "dimen", "android")
            return resources?.getDimensionPixelSize(resourceId ?: 0) ?: 40
        }
        fun getStatusBarView(activity: Activity?): View? {
            // Finds the framework status bar background view in the window by its resource name. A
            // null activity yields a null id and so a null result; an exception during lookup is
            // logged and also gives null.
            val resourceId = activity?.resources?.getIdentifier("statusBarBackground", "id", "android")
            return try {
                if (resourceId != null) activity?.window?.findViewById<View>(resourceId) else null
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        // Navigation bar
        fun setNavigationBarColor(activity: Activity?, color: Int) {
            // Returns silently for a null activity; otherwise the color is written straight to the
            // window.
            activity ?: return
            activity.window.navigationBarColor = color
        }
        fun getNavigationBarHeight(activity: Activity?): Int {
            var navigationBarHeight = 0
            val resources = activity?.resources
            // A zero id means the platform has no navigation-bar dimension, and the result stays 0
            // without checking anything else.
            val heightId = resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            if (heightId > 0) {
                val res = activity?.resources
                val showId = res?.getIdentifier("config_showNavigationBar", "bool", "android") ?: 0
                // The framework config flag is the starting guess for whether a bar is shown. It
                // stays false when that flag cannot be found.
                var hasNavigationBar = if (showId > 0 && res != null) res.getBoolean(showId) else false
                try {
                    // "qemu.hw.mainkeys" overrides the resource value when set
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    // The property is read through reflection on android.os.SystemProperties. "1"
                    // forces no bar and "0" forces a bar; any other value leaves the config flag
                    // in charge.
                    val navBarOverride = systemProperties.getMethod("get", String::class.java)
                            .invoke(systemProperties, "qemu.hw.mainkeys") as String
                    if ("1" == navBarOverride) {
                        hasNavigationBar = false
                    } else if ("0" == navBarOverride) {
                        hasNavigationBar = true
                    }
                } catch (e: Exception) {
                    // Property unavailable: keep the resource value
                }
                // The height is returned only when a bar is deemed present, so devices without one
                // report 0 even though the dimension exists.
                if (hasNavigationBar && resources != null) {
                    navigationBarHeight = resources.getDimensionPixelSize(heightId)
                }
            }
            return navigationBarHeight
        }

        // Screen adaptation
        fun scaleScreenDisplay(activity: Activity?, showWidth: Float, orientation: Int = Configuration.ORIENTATION_LANDSCAPE) {
            activity ?: return
            val displayMetrics = getInstance().resources.displayMetrics
            val density = displayMetrics.density
            val scaledDensity = displayMetrics.scaledDensity
            val widthPixels = displayMetrics.widthPixels
            val heightPixels = displayMetrics.heightPixels
            val screenSize: Float
            val scaledSize: Float
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenSize = heightPixels.toFloat()
                // In landscape the short side is the reference and showWidth is scaled by
                // height/width, which makes targetDensity equal widthPixels / showWidth, the same
                // as in portrait. For example, 2560x1600 px with showWidth 1280 gives scaledSize
                // 800 and targetDensity 1600/800 = 2.0.
                scaledSize = showWidth * screenSize / widthPixels
            } else {
                screenSize = widthPixels.toFloat()
                scaledSize = showWidth
            }
            val targetDensity = screenSize / scaledSize
            // Keeps the user's font scale by preserving the ratio scaledDensity/density. With
            // density 2.0, scaledDensity 2.3 and targetDensity 2.0, the new scaledDensity is 2.3.
            val targetScaledDensity = scaledDensity / density * targetDensity
            // densityDpi is multiplied by the same factor and stored truncated to an Int below.
            val targetDensityDpi = displayMetrics.densityDpi * targetDensity
            displayMetrics.density = targetDensity
            displayMetrics.scaledDensity = targetScaledDensity
            displayMetrics.densityDpi = targetDensityDpi.toInt()
            WelderexLogApi.nLog("scaleScreenDisplay() targetDensity=$targetDensity targetScallDensity=$targetScaledDensity targetDensityDpi=$targetDensityDpi")
            // The activity's metrics are updated after the application's because their densityDpi
            // is copied from the already rewritten application metrics.
            val activityMetrics = activity.resources.displayMetrics
            activityMetrics.density = targetDensity
            activityMetrics.scaledDensity = targetScaledDensity
            activityMetrics.densityDpi = displayMetrics.densityDpi
        }
        fun quitFullScreen(activity: Activity?) {
            activity ?: return
            val window = activity.window
            val attributes = window.attributes
            // Clears only the FLAG_FULLSCREEN bit by AND-ing with its inverse, keeping every other
            // flag. The attributes object must be assigned back to the window for the change to
            // apply.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        fun switch2FullScreen(activity: Activity?) {
            activity ?: return
            // Sets the fullscreen window flag and also hides the navigation bar through the decor
            // view's system UI flags. quitFullScreen clears window flags only and does not touch
            // these system UI flags.
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        fun getScreenWidth(context: Context, isDp: Boolean): Int {
            // The safe cast leaves metrics at their defaults when the service is not a
            // WindowManager. Otherwise, the default display's metrics are copied in.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val metrics = DisplayMetrics()
            wm?.defaultDisplay?.getMetrics(metrics)
            // In dp mode, pixels are divided by density and truncated. For example, 1080 px at
            // density 2.75 gives 392.7, returned as 392.
            return if(isDp) {
                (metrics.widthPixels / metrics.density).toInt()
            } else {
                metrics.widthPixels
            }
        }
        fun getScreenHeight(context: Context, isDp: Boolean): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val metrics = DisplayMetrics()
            wm?.defaultDisplay?.getMetrics(metrics)
            // Same calculation as getScreenWidth, on the height axis.
            return if(isDp) {
                (metrics.heightPixels / metrics.density).toInt()
            } else {
                metrics.heightPixels
            }
        }
        // Unit conversion
        fun px2dip(px: Float, context: Context? = getInstance()): Int {
            val density = context?.resources?.displayMetrics?.density ?: 1.0f
            // Adding 0.5 before truncation rounds to the nearest dp. For example, 100 px at
            // density 2.75 is 36.36, plus 0.5 is 36.86, returned as 36. A null context falls back
            // to density 1.
            return (px / density + 0.5f).toInt()
        }
        /**
         * Defaults to the application context; the conversion itself is done by
         * AppScreenApi.dpToPx.
         */
        fun dip2px(dp: Float, context: Context? = getInstance()) = AppScreenApi.dpToPx(context, dp)
        fun px2sp(px: Float, context: Context? = getInstance()): Float {
            val scaledDensity = context?.resources?.displayMetrics?.scaledDensity ?: 1.0f
            // Unlike px2dip and sp2px, this returns the unrounded Float quotient, with
            // scaledDensity 1 for a null context.
            return px / scaledDensity
        }
        fun sp2px(sp: Float, context: Context? = getInstance()): Int {
            val scaledDensity = context?.resources?.displayMetrics?.scaledDensity ?: 1.0f
            // Rounds to the nearest pixel like px2dip. For example, 14 sp at scaledDensity 3.0 is
            // 42, plus 0.5 is 42.5, returned as 42.
            return (sp * scaledDensity + 0.5f).toInt()
        }

        // Fragment
        fun Fragment.getCurrentFragment(contentId: Int?): Fragment? {
            // With a container id, only fragments whose view sits directly inside that container
            // count. Without one, the first child fragment in list order that is added, visible
            // and attached to any parent wins.
            return if (contentId != null) {
                getVisibleFragmentInContainer(contentId)
            } else {
                childFragmentManager.fragments.firstOrNull { it.isCurrentVisible() }
            }
        }
        fun FragmentActivity.getCurrentFragment(contentId: Int?): Fragment? {
            // Activity counterpart, searching the support fragment manager instead of the child
            // manager.
            return if (contentId != null) {
                getVisibleFragmentInContainer(contentId)
            } else {
                supportFragmentManager.fragments.firstOrNull { it.isCurrentVisible() }
            }
        }

        // Resources & Startup
        fun getCompatColor(@ColorRes colorId: Int) = ContextCompat.getColor(getInstance(), colorId)

        // File operations
        fun getRotatedUri(activity: Activity, path: String?): Uri? {
            path ?: return null
            // The rotation comes from AppBitmapApi.getImageRotation; a zero result means the file
            // is used as it is.
            val degree = AppBitmapApi.getImageRotation(path)
            if (degree != 0) {
                // A rotated image is decoded at full size, rotated and inserted into the
                // MediaStore as a new image. The content URI string returned by the insert is
                // parsed; the original file is left untouched.
                val newBitmap = AppBitmapApi.rotateBitmap(BitmapFactory.decodeFile(path), degree)
                return Uri.parse(
                        MediaStore.Images.Media.insertImage(activity.contentResolver, newBitmap, null, null)
                )
            }
            // Unrotated images are returned as a file URI of the given path.
            return Uri.fromFile(File(path))
        }

        /**
         * Get image width & height from file path
         */
        fun getFileImageSize(imagePath: String?): Point? {
            // Null or empty paths return null without touching the decoder.
            if (imagePath.isNullOrEmpty()) {
                return null
            }

            return try {
                val options = BitmapFactory.Options().apply {
                    // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
                    // When the file cannot be decoded, BitmapFactory sets them to -1, so the
                    // result is (-1, -1) rather than null.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(imagePath, options)
                Point(options.outWidth, options.outHeight)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }
        /**
         * Cancel notification
         */
        fun cancelNotification(context: Context, notifyId: Int) {
            val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancels by id only, which matches notifications posted with no tag, such as those
            // from sendNotification.
            notificationManager.cancel(notifyId)
        }
        /**
         * Send notification
         */
        @SuppressLint("UnspecifiedImmutableFlag")
        fun sendNotification(
                context: Context,
                notifyId: Int,
                title: String,
                msg: String,
                iconRes: Int,
                notifyPendingIntent: PendingIntent?,
                needSound: Boolean,
                autoCancel: Boolean
        ) {
            // Every notification here uses the single channel id from AppNotificationHelper, which
            // also serves as the channel's visible name.
            val channelId = AppNotificationHelper.CHANNEL_ID
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later, the channel is created only when missing, so its
                // importance, light color and sound are fixed by whichever call creates it.
                // needSound on later calls does not change an existing channel's sound.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    notificationManager.createNotificationChannel(
                            NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH).apply {
                                lightColor = Color.GREEN
                                if (needSound) {
                                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                                    setSound(uri, null)
                                } else {
                                    setSound(null, null)
                                }
                                // VISIBILITY_PRIVATE hides the notification's content on a secure
                                // lock screen.
                                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                            }
                    )
                }
            }
            // Create notification
            @Suppress("DEPRECATION") val builder = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(iconRes)
                setContentTitle(title)
                setContentText(msg)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setGroupSummary(false)
                // All notifications share one group key, and none is marked as the group summary.
                setGroup("group_key_app")
                setAutoCancel(autoCancel)
                // A tap opens the given PendingIntent only when one is passed; autoCancel decides
                // whether the tap also dismisses the notification.
                notifyPendingIntent?.let { setContentIntent(it) }
                if (needSound) {
                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    setSound(uri)
                }
            }
            // Posting with an id that is already showing replaces that notification.
            notificationManager.notify(notifyId, builder.build())
        }

        /**
         * Add fragment to container
         */
        fun addFragment(fragmentManager: FragmentManager, contentId: Int, fragment: Fragment?, tag: String?) {
            fragment ?: return
            // A null or empty tag falls back to the fragment's class name, so two untagged
            // instances of one class count as duplicates.
            val fragmentTag = if(tag.isNullOrEmpty()) fragment.javaClass.name else tag
            // Pending transactions are flushed first so that isAdded and the tag lookup see every
            // earlier queued add or remove.
            executePendingTransactionsSafely(fragmentManager, "addFragment")
            if (fragment.isAdded) {
                return
            }
            // Skips when a fragment with the same tag is already added to this container, leaving
            // the existing one in place.
            if (findFragmentByTagInContainer(fragmentManager, fragmentTag, contentId) != null) {
                WelderexLogApi.debug(TAG, "addFragment() skipped existing: $fragmentTag")
                return
            }

            WelderexLogApi.nLog("[fragment] $TAG->addFragment() id=$contentId fragmentTag=$fragmentTag")
            try {
                // commitAllowingStateLoss queues the add to run later and tolerates a saved state.
                // Exceptions from other causes are logged and swallowed.
                fragmentManager.beginTransaction().apply {
                    add(contentId, fragment, fragmentTag)
                }.commitAllowingStateLoss()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        /**
         * Remove fragment from container
         */
        fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment?) {
            fragment ?: return
            executePendingTransactionsSafely(fragmentManager, "removeFragment")
            // Returns after the flush if the fragment is not, or is no longer, added.
            if(!fragment.isAdded) return
            WelderexLogApi.nLog("[fragment] $TAG->removeFragment() fragmentTag=${fragment.javaClass.name}")
            try {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        /**
         * Replace fragment in container
         */
        fun replaceFragment(fragmentManager: FragmentManager, contentId: Int, fragment: Fragment?, tag: String?) {
            // Unlike addFragment, the tag is used as given, so a null tag leaves the fragment
            // untagged. The replace first removes every fragment in the container.
            fragment ?: return
            WelderexLogApi.nLog("[fragment] $TAG->replaceFragment() id=$contentId fragmentTag=$tag")
            try {
                executePendingTransactionsSafely(fragmentManager, "replaceFragment")
                // commitNow runs the replace synchronously, so the new fragment is in place when
                // the method returns. Any exception from it is logged and swallowed.
                fragmentManager.beginTransaction().apply {
                    this.replace(contentId, fragment, tag)
                }.commitNow()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        /**
         * Switch fragment
         */
        fun switchFragment(fragmentManager: FragmentManager, containerView: ViewGroup?, to: Fragment?, fragmentTag: String?, isToBackStack: Boolean, transactionCallback: ((FragmentTransaction) -> Unit)? = null, isCommitNow: Boolean = false) {
            // Aborts with an error log when the target or container is missing, or when the
            // container has no id, because fragments are added and matched by container id.
            to ?: let {
                WelderexLogApi.eLog("$TAG->switchFragment() Target fragment is null")
                return
            }
            containerView ?: let {
                WelderexLogApi.eLog("$TAG->switchFragment() Container view not found")
                return
            }
            if (containerView.id == View.NO_ID) {
                WelderexLogApi.eLog("$TAG->switchFragment() Container view must have a valid ID")
                return
            }

            // A null tag falls back to the target's class name. An empty tag is kept as it is,
            // unlike in addFragment.
            val targetTag = fragmentTag ?: to.javaClass.name
            WelderexLogApi.nLog("[fragment] $TAG->switchFragment() " +
                    "id=${containerView.id} fragmentTag=$targetTag isToBackStack=$isToBackStack")

            try {
                executePendingTransactionsSafely(fragmentManager, "switchFragment")
                val transaction = fragmentManager.beginTransaction().apply {
                    // Reordering lets the manager optimise the show, hide and add operations in
                    // this transaction. The callback runs before any of them, so options it sets,
                    // such as animations, apply to them.
                    setReorderingAllowed(true)
                    transactionCallback?.invoke(this)
                }

                // A fragment already added to this container under the same tag wins over the
                // passed instance, which is then ignored. For example, switching twice to a tab
                // with the same tag shows the first instance again.
                var targetFragment = findFragmentByTagInContainer(fragmentManager, targetTag, containerView.id, containerView)
                if (targetFragment != null) {
                    transaction.show(targetFragment)
                    WelderexLogApi.debug(TAG, "switchFragment() showed existing: $targetTag")
                } else {
                    targetFragment = to
                    if (targetFragment.isAdded) {
                        // An added target is shown only if it belongs to this container. If it
                        // sits in another container, the transaction is dropped uncommitted and
                        // nothing changes.
                        if (isInFragmentContainer(targetFragment, containerView.id, containerView)) {
                            transaction.show(targetFragment)
                            WelderexLogApi.debug(TAG, "switchFragment() showed added target: $targetTag")
                        } else {
                            WelderexLogApi.eLog("$TAG->switchFragment() Target fragment already added to another container: $targetTag")
                            return
                        }
                    } else {
                        transaction.add(containerView.id, targetFragment, targetTag)
                        WelderexLogApi.debug(TAG, "switchFragment() added new: $targetTag")
                        // Only a newly added fragment can go on the back stack; showing an
                        // existing one never records a back stack entry.
                        if (isToBackStack) transaction.addToBackStack(targetTag)
                    }
                }

                // Iterates a copy of the list. Every other added, currently shown fragment in the
                // same container is hidden, so only the target stays visible there; fragments in
                // other containers are untouched.
                fragmentManager.fragments.toList().forEach { fragMent ->
                    if (fragMent != targetFragment && fragMent.isAdded && !fragMent.isHidden) {
                        if (isInFragmentContainer(fragMent, containerView.id, containerView)) {
                            WelderexLogApi.debug(TAG, "switchFragment() hide: $fragMent")
                            transaction.hide(fragMent)
                        }
                    }
                }
                // isCommitNow applies the transaction before returning; otherwise it is queued to
                // run later. Both variants tolerate a saved state.
                if(isCommitNow) transaction.commitNowAllowingStateLoss()
                else transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        /**
         * Execute pending transactions safely
         */
        private fun executePendingTransactionsSafely(fragmentManager: FragmentManager, methodName: String) {
            // Runs queued transactions immediately so the caller's checks see current state. A
            // failure is logged, and the caller continues as if the flush had run.
            try {
                fragmentManager.executePendingTransactions()
            } catch (e: Exception) {
                WelderexLogApi.eLog("$TAG->$methodName executePendingTransactions() failed")
                WelderexLogApi.exception(TAG, e)
            }
        }
        /**
         * Get the visible fragment within the specified container
         */
        fun Fragment.getVisibleFragmentInContainer(contentId: Int): Fragment? {
            // The container is searched inside this fragment's own view. A null view or a missing
            // container logs and returns null.
            val container = view?.findViewById<ViewGroup>(contentId) ?: let {
                WelderexLogApi.eLog(TAG + "Container view not found for id: $contentId")
                return null
            }
            // Returns the first child fragment in list order whose view is a direct child of the
            // container. Hidden fragments are skipped.
            return childFragmentManager.fragments.firstOrNull { fragment ->
                fragment.isCurrentVisible(container)
            }
        }
        /**
         * Get the visible fragment within the specified container
         */
        fun FragmentActivity.getVisibleFragmentInContainer(contentId: Int): Fragment? {
            // Activity counterpart: the container is looked up in the activity's view hierarchy,
            // and candidates come from the support fragment manager.
            val container = findViewById<ViewGroup>(contentId) ?: let {
                WelderexLogApi.eLog(TAG + "Container view not found for id: $contentId")
                return null
            }
            return supportFragmentManager.fragments.firstOrNull { fragment ->
                fragment.isCurrentVisible(container)
            }
        }
        /**
         * Check if fragment is added, visible and attached (to the given parent, if any)
         */
        private fun Fragment.isCurrentVisible(parent: ViewGroup? = null): Boolean {
            // A fragment must be added, visible and have a view. With a parent, the view must be
            // that parent's direct child; without one, it only needs to be attached to some
            // parent.
            if (isAdded && isVisible && view != null) {
                return if (parent != null) view?.parent == parent else view?.parent != null
            }
            return false
        }
        /**
         * Find fragment by tag in container that are currently added
         */
        private fun findFragmentByTagInContainer(
            fragmentManager: FragmentManager,
            tag: String,
            containerId: Int,
            containerView: ViewGroup? = null
        ): Fragment? {
            // First pass scans the added fragments for a matching tag in the container. If none
            // matches, the second pass asks the manager by tag and accepts its single result under
            // the same added-and-in-container conditions.
            fragmentManager.fragments.firstOrNull { fragment ->
                fragment.isAdded &&
                        fragment.tag == tag &&
                        isInFragmentContainer(fragment, containerId, containerView)
            }?.let { return it }

            // If not found, try to find but not necessarily added
            fragmentManager.findFragmentByTag(tag)?.let { fragment ->
                if (fragment.isAdded && isInFragmentContainer(fragment, containerId, containerView)) {
                    return fragment
                }
            }

            // Null means no added fragment with this tag lives in the container, which the callers
            // treat as free to add.
            return null
        }
        /**
         * Check if fragment is within specified container
         */
        private fun isInFragmentContainer(
                fragment: Fragment,
                containerId: Int,
                containerView: ViewGroup? = null
        ): Boolean {
            // A fragment belongs to the container if it was added with that container id or, when
            // a view is given, if its view's parent is that view. A fragment without a view can
            // match only by id.
            return fragment.id == containerId ||
                    (containerView != null && fragment.view?.parent == containerView)
        }

        // Bitmap
        /**
         * Pause image loading for context
         */
        fun pauseImageLoad(context: Context?) {
            context ?: return
            // Pauses the requests of the Glide request manager for this context. They stay paused
            // until resumeImageLoad calls onStart on the same context's manager.
            Glide.with(context).onStop()
        }
        /**
         * Resume image loading for context
         */
        fun resumeImageLoad(context: Context?) {
            context ?: return
            Glide.with(context).onStart()
        }
        /**
         * Load file image into ImageView
         */
        fun loadFileImage(
                imageView: ImageView?,
                imgPath: String?,
                defaultImageId: Int,
                isGif: Boolean = false,
                isCircle: Boolean = false,
                roundRadius: Int = 0,
                isBlur: Boolean = false
        ) {
            imageView ?: return
            val requestManager = Glide.with(imageView.context)
            if (isGif) requestManager.asGif()
            // One resource serves as the placeholder while loading, the error image on failure and
            // the fallback when imgPath is null.
            val builder = requestManager.load(imgPath).error(defaultImageId).placeholder(defaultImageId).fallback(defaultImageId)
            // At most one transform is applied, in the order circle, rounded corners, blur. For
            // example, isCircle with roundRadius 12 gives only a circle crop.
            if (isCircle) {
                builder.transform(CircleCrop())
            } else if (roundRadius > 0) {
                // The radius is passed as given, with a margin of 0.
                builder.transform(RoundedCornersTransformation(roundRadius, 0))
            } else if (isBlur) {
                builder.transform(BlurTransformation())
            }
            builder.into(imageView)
        }
        /**
         * Load file thumbnail into ImageView
         */
        fun loadFileThumbnail(
                imageView: ImageView?,
                imgPath: String?,
                resize: Int,
                defaultImageId: Int,
                isCircle: Boolean = false,
                roundRadius: Int = 0,
                isBlur: Boolean = false
        ) {
            imageView ?: return
            // Loads as a static bitmap with a resize x resize target size, so even an animated
            // file shows a single frame. The same single-transform order as loadFileImage applies.
            val builder = Glide.with(imageView.context).asBitmap().load(imgPath)
                    .error(defaultImageId).placeholder(defaultImageId).fallback(defaultImageId).override(resize, resize)
            if (isCircle) {
                builder.transform(CircleCrop())
            } else if (roundRadius > 0) {
                builder.transform(RoundedCornersTransformation(roundRadius, 0))
            } else if (isBlur) {
                builder.transform(BlurTransformation())
            }
            builder.into(imageView)
        }
        /**
         * Load bitmap image into ImageView
         */
        fun loadBitmapImage(
                imageView: ImageView?,
                bitmap: Bitmap?,
                defaultImageId: Int,
                isGif: Boolean = false,
                isCircle: Boolean = false,
                roundRadius: Int = 0,
                isBlur: Boolean = false
        ) = AppImageApi.loadBitmapIntoView(
                imageView = imageView,
                bitmap = bitmap,
                placeholderResId =  defaultImageId,
                clearCache =  isGif,
                isCircleMode = isCircle,
                roundedCornersResize = roundRadius,
                isBlurMode = isBlur,
                width = 0,
                height = 0
        )
        /**
         * Load bitmap image into ImageView
         */
        fun loadBitmapImage(
                imageView: ImageView?,
                bitmap: Bitmap?,
                defaultImageId: Int,
                isGif: Boolean = false,
                isCircle: Boolean = false,
                roundRadius: Int = 0,
                isBlur: Boolean = false,
                horizontalSize: Int = 0,
                verticalSize: Int = 0
        ) = AppImageApi.loadBitmapIntoView(
                imageView = imageView,
                bitmap = bitmap,
                placeholderResId =  defaultImageId,
                clearCache =  isGif,
                isCircleMode = isCircle,
                roundedCornersResize = roundRadius,
                isBlurMode = isBlur,
                width = horizontalSize,
                height = verticalSize
        )
        /**
         * Load resource image into ImageView
         */
        fun loadResImage(
                imageView: ImageView?,
                resId: Int,
                isGif: Boolean = false,
                isCircle: Boolean = false,
                roundRadius: Int = 0,
                isBlur: Boolean = false
        ) {
            imageView ?: return
            // A non-positive id clears the image and skips Glide entirely, so no placeholder is
            // shown in that case.
            if (resId <= 0) {
                imageView.setImageBitmap(null)
                return
            }
            val requestManager = Glide.with(imageView.context)
            if (isGif) requestManager.asGif()
            // Same single-transform order as loadFileImage, but with no placeholder, error or
            // fallback image set.
            val builder = requestManager.load(resId)
            if (isCircle) {
                builder.transform(CircleCrop())
            } else if (roundRadius > 0) {
                builder.transform(RoundedCornersTransformation(roundRadius, 0))
            } else if (isBlur) {
                builder.transform(BlurTransformation())
            }
            builder.into(imageView)
        }
        /**
         * Load network image into ImageView
         */
        fun loadNetImage(
                imageView: ImageView?,
                imgUri: String?,
                defaultImageId: Int,
                isGif: Boolean = false,
                isCircle: Boolean = false,
                roundRadius: Int = 0,
                isBlur: Boolean = false,
                horizontalSize: Int = 0,
                verticalSize: Int = 0
        ) = AppImageApi.loadImageIntoView(
                imageView = imageView,
                url = imgUri,
                placeholderResId = defaultImageId,
                clearCache = isGif,
                isCircleMode = isCircle,
                roundedCornersResize = roundRadius,
                isBlurMode = isBlur,
                width = horizontalSize,
                height = verticalSize
        )
        /**
         * Set tint color for ImageView drawable
         */
        fun setTint(image: ImageView?, colorId: Int?) {
            // The value is passed directly as the tint color, so callers must pass a resolved
            // color int despite the name. A null image, a null value or a missing drawable does
            // nothing.
            if (image == null || colorId == null) return
            try {
                image.drawable?.let { DrawableCompat.setTint(it, colorId) }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        /**
         * Get bitmap rotation degree from path
         */
        fun getBitmapDegree(path: String?): Int = AppBitmapApi.getImageRotation(path)
        /**
         * Rotate bitmap by degree
         */
        fun rotateBitmapByDegree(bitmap: Bitmap?, degree: Int): Bitmap? =
                AppBitmapApi.rotateBitmap(bitmap, degree)
        /**
         * Rotate bitmap by degree from file path
         */
        fun rotateBitmapByDegree(path: String?, degree: Int): Bitmap? {
            path ?: return null
            // Decodes the file at full size before rotating. An undecodable file passes a null
            // bitmap to AppBitmapApi.rotateBitmap.
            return AppBitmapApi.rotateBitmap(BitmapFactory.decodeFile(path), degree)
        }
        /*
         * Stitching any number of bitmaps vertically
         */
        fun stitchingAnyBitmap(vararg bitmaps: Bitmap): Bitmap? {
            // The result's width is the widest input and its height the sum of all heights. For
            // example, 100x50 and 80x30 give a 100x80 bitmap.
            var width = 0
            var height = 0
            for (bitmap in bitmaps) {
                width = max(width, bitmap.width)
                height += bitmap.height
            }
            // The new ARGB_8888 bitmap starts transparent, so narrower inputs leave a transparent
            // strip on the right. Callers must pass at least one bitmap with a positive size,
            // because createBitmap rejects a zero width or height.
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            var top = 0
            for (bitmap in bitmaps) {
                // Each bitmap is drawn at the left edge directly below the previous one; in the
                // example, the second starts at y = 50.
                canvas.drawBitmap(bitmap, 0.0f, top.toFloat(), null)
                top += bitmap.height
            }
            return result
        }
        /**
         * Stitch content and bottom bitmaps, with an optional header drawn at the top right
         */
        fun stitchingBitmap(headerBitmap: Bitmap?, contentBitmap: Bitmap?, bottomBitmap: Bitmap?): Bitmap? {
            val application = getInstance()
            // Both content and bottom are required; only the header is optional.
            if (contentBitmap == null || bottomBitmap == null) return null
            // The result takes the content's width, so a wider bottom bitmap is clipped on the
            // right.
            val width = contentBitmap.width
            val height = contentBitmap.height
            val headerHeight = AppScreenApi.dpToPx(application, 80.0f)
            val contentTop = if (headerBitmap == null) 0 else headerHeight
            // A header adds an 80dp band above the content. The result is that band plus content
            // height plus bottom height on a white background.
            val result = Bitmap.createBitmap(width, contentTop + height + bottomBitmap.height, Bitmap.Config.ARGB_8888)
            result.eraseColor(ContextCompat.getColor(application, android.R.color.white))
            val canvas = Canvas(result)
            canvas.drawBitmap(contentBitmap, 0.0f, contentTop.toFloat(), null)
            val margin = AppScreenApi.dpToPx(application, 8.0f)
            // The header sits in the top band at the right edge, with the 8dp margin above it and
            // to its right. For example, with width 1080, margin 24 and a 200 px header, it is
            // drawn at x = 856, y = 24.
            if (headerBitmap != null) {
                canvas.drawBitmap(headerBitmap, (width - headerBitmap.width - margin).toFloat(), margin.toFloat(), null)
            }
            // The bottom is placed directly under the content. For example, contentTop 240 and a
            // content height of 1920 put it at y = 2160.
            canvas.drawBitmap(bottomBitmap, 0.0f, (contentTop + contentBitmap.height).toFloat(), null)
            return result
        }
        /**
         * Save bitmap to gallery
         */
        fun saveImageToGallery(bitmap: Bitmap?): Boolean {
            bitmap ?: return false

            return try {
                // The file is named after the current time in milliseconds, with a .png suffix,
                // under the storage path from WelderexAppFileApi.
                val fileName = "${
                    WelderexAppFileApi.getFileStoragePath("image/")
                }${System.currentTimeMillis()}.png"
                val imageFile = File(fileName)
                WelderexLogApi.error(TAG, "saveImageToGallery file=${imageFile.absoluteFile}")

                // Save bitmap to file
                val saveResult = AppBitmapApi.saveBitmap(bitmap, imageFile.absolutePath)
                // A failed save returns false, but the finally block still recycles the bitmap.
                if (!saveResult) return false
                // Add image to gallery
                MediaStore.Images.Media.insertImage(getInstance().contentResolver, bitmap, imageFile.name, null)

                // Notify system media scanner
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    // The scan broadcast points at the saved file so the system media scanner
                    // indexes it.
                    data = Uri.fromFile(imageFile)
                }
                getInstance().sendBroadcast(scanIntent)
                true
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                false
            } finally {
                // Runs on every path after the null check. The caller's bitmap is recycled and
                // must not be used after this call, whether saving succeeded or not.
                AppBitmapApi.recycleBitmap(bitmap)
            }
        }

        /**
         * Only writes to the given path. Unlike saveImageToGallery, it neither recycles the bitmap
         * nor adds it to the gallery.
         */
        fun saveShareBitmap(bitmap: Bitmap?, imagePath: String): Boolean =
                AppBitmapApi.saveBitmap(bitmap, imagePath)
        /**
         * Get view screenshot
         */
        fun getViewScreenShot(view: View?): Bitmap? {
            view ?: return null
            var bitmap: Bitmap? = null
            try {
                // A WebView is measured with UNSPECIFIED specs and laid out at that size, so the
                // capture covers its full content height rather than only the visible area.
                if (view is WebView) {
                    view.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                    view.isDrawingCacheEnabled = true
                    view.buildDrawingCache()
                    bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap!!)
                    canvas.drawBitmap(bitmap, 0.0f, view.measuredHeight.toFloat(), Paint())
                    view.draw(canvas)
                    view.isDrawingCacheEnabled = false
                    view.destroyDrawingCache()
                    return bitmap
                }
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache()
                // Other views are captured at their current measured size, so they must already
                // have been measured. A zero size makes createBitmap throw, which is caught and
                // yields null.
                bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap!!)
                canvas.drawBitmap(bitmap, 0.0f, view.measuredHeight.toFloat(), Paint())
                // Drawing the view onto the canvas renders its whole hierarchy into the new
                // bitmap.
                view.draw(canvas)
                view.isDrawingCacheEnabled = false
                view.destroyDrawingCache()
                return bitmap
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                // On failure, whatever bitmap was created before the exception is returned, which
                // may be null.
                return bitmap
            }
        }
        /**
         * Generate QR code bitmap
         */
        fun createQrCodeBitmap(content: String?, width: Int, height: Int, codeVer: Int): Bitmap? =
                AppBitmapApi.createQrCodeBitmap2(content, width, height, codeVer)
        /**
         * Generate QR code bitmap with auto size
         */
        fun smartGenerateQrCode(content: String?): Bitmap? = AppBitmapApi.createAutoSizedQrBitmap(content)
        /**
         * Recycle bitmap
         */
        fun recycleBitmap(bitmap: Bitmap?) = AppBitmapApi.recycleBitmap(bitmap)
        /**
         * Decode bitmap from byte array with sampling
         */
        fun decodeBitmapFromBuffer(data: ByteArray?, reqWidth: Int, reqHeight: Int): Bitmap? {
            // Two-pass decode: the first pass reads only the bounds,
            // AppBitmapApi.calculateInSampleSize picks a sample size from them and the requested
            // size, and the second pass decodes the subsampled pixels.
            data ?: return null
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
            options.inSampleSize = AppBitmapApi.calculateInSampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeByteArray(data, 0, data.size, options)
        }
        /**
         * Decode bitmap from resource with sampling
         */
        fun decodeBitmapFromResource(resources: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
            // Same two-pass sampling as decodeBitmapFromBuffer, applied to a resource.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeResource(resources, resId, options)
            options.inSampleSize = AppBitmapApi.calculateInSampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeResource(resources, resId, options)
        }

        // View
        fun startAlphaAnimation(view: View?, duration: Long, visibility: Int) {
            view ?: return
            // Only View.VISIBLE fades in; any other value, INVISIBLE or GONE alike, fades out. The
            // view's visibility property itself is never changed.
            val alphaAnim = if (visibility == View.VISIBLE) AlphaAnimation(0.0f, 1.0f) else AlphaAnimation(1.0f, 0.0f)
            alphaAnim.duration = duration
            // fillAfter keeps the final alpha after the animation ends, so a faded-out view stays
            // transparent while still laid out.
            alphaAnim.fillAfter = true
            view.startAnimation(alphaAnim)
        }
        /**
         * Show Snackbar message
         */
        fun showSnackbar(window: Window?, message: String?) {
            try {
                // Null or empty messages and a null window show nothing.
                if(message.isNullOrEmpty()) return
                window?.let {
                    // Inside the task passed to executeUiTask, the keyboard for the focused view
                    // is hidden before the snackbar is shown on the window's decor view.
                    WelderexAppThreadApi.executeUiTask {
                        WelderexAppKeyboardApi.hideKeyboard(window.currentFocus)
                        Snackbar.make(window.decorView, message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("", e)
            }
        }
        /**
         * Show Snackbar message
         */
        fun showSnackbar(window: Window?, messageId: Int) {
            // The id is resolved against the application context. An unknown id throws from
            // getString here, before the String overload's try block is reached.
            val message = getInstance().getString(messageId)
            showSnackbar(window, message)
        }
        /**
         * Show toast message
         */
        fun showToast(message: String?) {
            try {
                if(message.isNullOrEmpty()) return

                WelderexAppThreadApi.executeUiTask {
                    val toast = Toast.makeText(getInstance(), message, Toast.LENGTH_SHORT)
                    // Pen devices get 24sp text by taking the toast view's first child as a
                    // TextView; wear devices get a centred toast with centred 20sp text. When
                    // toast.view is null, as for text toasts on newer Android versions, the
                    // null-safe chains change nothing.
                    if (isPenDevice()) {
                        val layout = toast.view
                        var v = layout as? ViewGroup
                        var tv = v?.getChildAt(0) as? TextView
                        tv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    } else if (isWearDevice()) {
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        val view = toast.view?.findViewById<TextView>(android.R.id.message)
                        view?.gravity = Gravity.CENTER
                        view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    }
                    toast.show()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("", e)
            }
        }
        /**
         * Show toast message
         */
        fun showToast(messageId: Int) {
            // Resolves the id the same way as the snackbar overload before delegating.
            val message = getInstance().getString(messageId)
            showToast(message)
        }
        /**
         * Show native common dialog
         */
        fun showNativeCommonDialog(
                context: Context?,
                title: String?,
                content: String?,
                positiveText: String,
                positiveClickListener: DialogInterface.OnClickListener,
                negativeText: String? = null,
                negativeClickListener: DialogInterface.OnClickListener? = null
        ): AlertDialog? {
            // A null context returns null, and no dialog is built.
            context ?: return null
            return AlertDialog.Builder(context).apply {
                setTitle(title ?: "")
                // The content is passed through WelderexAppStringApi.text2Html before display, and
                // a null title becomes an empty one.
                setMessage(WelderexAppStringApi.text2Html(content))
                setPositiveButton(positiveText, positiveClickListener)
                // Without a listener, the negative button just dismisses the dialog.
                setNegativeButton(negativeText, negativeClickListener ?: DialogInterface.OnClickListener { di, _ -> di?.dismiss() })
            }.show().apply {
                // Button styling happens after show() because the dialog's buttons exist only once
                // it is shown. The negative button is recoloured, and it is hidden when
                // negativeText is null or empty.
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getCompatColor(R.color.font_color_negative))
                getButton(AlertDialog.BUTTON_NEGATIVE).visibility = if(negativeText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        /**
         * Show Welderex common dialog
         */
        fun showWelderexCommonDialog(
                context: Context?,
                title: String?,
                content: String?,
                positiveText: String?,
                positiveClickListener: ((DialogInterface) -> Unit)?,
                negativeText: String? = null,
                negativeClickListener: ((DialogInterface) -> Unit)? = null,
                @ColorRes negativeTextColor: Int? = null,
                gravity: Int? = null
        ): AlertDialog? = AppDialogApi.showCommonDialog(
                context,
                title,
                content,
                positiveText,
                positiveClickListener,
                negativeText,
                negativeClickListener,
                negativeTextColor,
                gravity
        )
        /**
         * Show loading dialog
         */
        fun showLoadingDialog(activity: Activity?, message: String?, cancelable: Boolean = true): AppCompatDialog? {
            // A null activity, or a null or empty message, logs and returns null. Otherwise the
            // dialog is shown immediately and returned so the caller can dismiss it.
            if(message.isNullOrEmpty() || activity == null) {
                WelderexLogApi.eLog("showLoadingDialog() activity=${activity?.javaClass?.simpleName} message=$message exception!")
                return null
            }
            return BaseLoadingDialog(activity, R.style.com_welderex_hub_dialog_loading, cancelable, message).apply { show() }
        }
        /**
         * Show loading dialog
         */
        fun showLoadingDialog(activity: Activity?, messageId: Int?, cancelable: Boolean = true): AppCompatDialog? {
            // Only the id is checked here; a null activity is handled by the String overload after
            // the string is resolved.
            if(messageId == null || messageId <= 0) {
                WelderexLogApi.eLog("showLoadingDialog() activity=${activity?.javaClass?.simpleName} messageId=$messageId exception!")
                return null
            }
            val message = getInstance().getString(messageId)
            return showLoadingDialog(activity, message, cancelable)
        }
    }
}
