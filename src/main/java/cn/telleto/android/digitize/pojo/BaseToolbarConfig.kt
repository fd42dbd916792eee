/*
 * Holds the state a toolbar layout binds to: colours, a title, two text buttons, three icon
 * buttons with click listeners and visibility flags, a progress value and a flag for the
 * right-hand button area. Observable fields and LiveData let a bound view pick up values changed
 * after binding. The plain colour and text-button fields do not notify, so they only take effect
 * if set before binding.
 */
package cn.telleto.android.digitize.pojo

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import welderex.hub.ViewUtils.findActivity
import com.welderex.log.api.WelderexLogApi

/**
 * @desc title bar configuration
 */
class BaseToolbarConfig {
    /**
     * All three colours are read at construction from the context that
     * BaseApplication.getApplication2() returns, so that context must exist before an instance is
     * created.
     */
    var layoutColor = ContextCompat.getColor(BaseApplication.getApplication2(), R.color.status_bar_color)

    var title = ObservableField<String>()

    var ivBackTintColor = ContextCompat.getColor(BaseApplication.getApplication2(), R.color.text_font_999999)

    var textColor = ContextCompat.getColor(BaseApplication.getApplication2(), R.color.color_font_toolbar_selector)

    var textBtnOne: String? = null

    var textBtnOneClick: View.OnClickListener? = null

    var textBtnTwo: String? = null

    var textBtnTwoClick: View.OnClickListener? = null

    // 默认返回：关闭所在的 Activity
    var backClickListener: View.OnClickListener =
        View.OnClickListener { view ->
            val activity = view.findActivity()
            // If no activity is found from the clicked view, nothing closes and an error is logged
            // instead.
            activity?.onBackPressed() ?: WelderexLogApi.error(
                "BaseToolbarConfig",
                "这儿关不掉哦！"
            )
        }

    var progress = MutableLiveData(-1f)

    // 图标1
    var drawableBtnOne = MutableLiveData<Drawable>()

    /**
     * Starts with no listener; because it is wrapped in LiveData, a listener set later still
     * reaches the bound view.
     */
    var drawableBtnOneClick: MutableLiveData<View.OnClickListener> =
        MutableLiveData()

    var drawableBtnOneVisible = ObservableBoolean(false)

    // 图标2
    var drawableBtnTwo = MutableLiveData<Drawable>()

    var drawableBtnTwoClick: MutableLiveData<View.OnClickListener> =
        MutableLiveData()

    var drawableBtnTwoVisible = ObservableBoolean(false)

    // 图标3
    var drawableBtnThree = MutableLiveData<Drawable>()

    var drawableBtnThreeClick: MutableLiveData<View.OnClickListener> =
        MutableLiveData()

    var drawableBtnThreeVisible = ObservableBoolean(false)

    /**
     * 控制右侧按钮区域的显示隐藏
     */
    var rightBtnContentVisible = ObservableBoolean(true)
}
