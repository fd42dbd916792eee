/*
 * Singleton that mixes statistics reporting with small UI helpers. The reporting path is gated by
 * initialized and calls reflective Class and Method fields. These are lateinit and are not
 * assigned here, so they must be set before initialized is true. Each report first calls
 * checkStatStatus, which pushes the config flag into statusMethod, and then invokes the report
 * method. The UI helpers work on views, view holders and ViewPager2, and a factory builds
 * DestinationFlow objects.
 */
package welderex.hub

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tencent.open.utils.OpenConfigHelper
import com.tencent.open.utils.StatHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Method

object AppUtils2 : Initializable {
    /**
     * Does nothing until initialized. The args array is passed as one argument after context and
     * "requireApi". Any reflection failure is logged, not rethrown.
     */
    fun trackCustomEvent(context: Context, contextHolder: ContextHolder, vararg args: String) {
        if (!initialized) return
        checkStatStatus(context, contextHolder)
        try {
            trackEventMethod.invoke(openConfigClass, context, "requireApi", args)
        } catch (e: Exception) {
            LogUtil.error("OpenConfig", "trackCustomEvent exception: $e")
        }
    }

    lateinit var statClass: Class<*>

    lateinit var statusMethod: Method

    lateinit var openConfigClass: Class<*>

    lateinit var trackEventMethod: Method

    /**
     * Passes true or false to statusMethod depending on the app's Common_ta_enable config flag.
     * Unset lateinit fields throw a RuntimeException, which is caught and logged like the other
     * errors.
     */
    fun checkStatStatus(context: Context, contextHolder: ContextHolder) {
        try {
            val config = OpenConfigHelper.getConfig(context, contextHolder.appId)
            if (config.getBoolean("Common_ta_enable")) {
                statusMethod.invoke(statClass, true)
            } else {
                statusMethod.invoke(statClass, false)
            }
        } catch (e: Exception) {
            LogUtil.error("OpenConfig", "checkStatStatus exception: $e")
        }
    }

    fun setClickListener(view: View, action: (View) -> Unit) {
        view.setOnClickListener(ClickHandler(action, 3))
    }

    /**
     * Stores 600L on the view under the fixed tag key before attaching ClickHandler7, so the value
     * is already there when the listener is created.
     */
    fun setThrottledClickListener(view: View, action: (View) -> Unit) {
        view.setTag(1123461123, 600L)
        view.setOnClickListener(
            ClickHandler7(
                2,
                view,
                action
            )
        )
    }

    /**
     * The StatHelper report runs whether or not initialized is set, but only for a non-empty qqId.
     * The reflective call below needs initialized, and it also runs for an empty qqId because it
     * only checks for null.
     */
    fun reportQQ(context: Context, contextHolder: ContextHolder) {
        val qqId = contextHolder.qqId
        if (!qqId.isNullOrEmpty()) {
            StatHelper.getInstance().report(
                qqId,
                contextHolder.appId,
                "11",
                "0"
            )
        }
        if (!initialized) return
        checkStatStatus(context, contextHolder)
        contextHolder.qqId?.let {
            try {
                reportQqMethod.invoke(openConfigClass, context, it)
            } catch (e: Exception) {
                LogUtil.error("OpenConfig", "reportQQ exception: $e")
            }
        }
    }

    lateinit var reportQqMethod: Method

    override fun onInit() {
    }

    /**
     * Gate read by trackCustomEvent and reportQQ. It starts false and nothing in this object sets
     * it.
     */
    var initialized = false

    /**
     * Reads private fields by reflection and quadruples the inner RecyclerView's touch slop, for
     * example 8 becomes 32. Each call multiplies again, so two calls give 16 times the original. A
     * missing field throws NoSuchFieldException to the caller.
     */
    @Suppress("SpellCheckingInspection")
    fun enlargeTouchSlop(viewPager: ViewPager2) {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPager) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 4)
    }

    /**
     * No-op when the color or the current drawable is null. Any exception from tinting is logged.
     */
    fun setTint(view: ImageView, color: Int?) {
        if (color == null) return
        try {
            val unwrappedDrawable = view.drawable ?: return
            DrawableCompat.setTint(unwrappedDrawable, color)
            return
        } catch (e: Exception) {
            WelderexLogApi.exception("ImageView Tint", e)
        }
    }

    fun setTypeface(holder: BaseViewHolder, id: Int, tf: Typeface?) {
        holder.getView<TextView>(id)?.setTypeface(tf)
    }

    fun setTypefaceForViews(
        holder: BaseViewHolder,
        tf: Typeface?,
        vararg ids0: Int
    ) {
        for (idx in ids0) {
            holder.getView<TextView>(idx)?.setTypeface(tf)
        }
    }

    fun showToast(context: Context, msg: String?) =
        WelderexAppUiApi.showToast(msg)

    /**
     * Each call creates two fresh MutableHolder instances, so flows never share holder state.
     */
    fun createDestinationFlow(
        coroutineScope: CoroutineScope, destinationFunction: (Any?) -> Unit
    ): DestinationFlow {
        return DestinationFlow(MutableHolder(), MutableHolder(), coroutineScope, destinationFunction)
    }
}
