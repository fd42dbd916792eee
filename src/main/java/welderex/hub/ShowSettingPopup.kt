/*
 * Builds a popup with three check boxes that toggle fy, py and definition display for the words
 * pad. The init block inflates the layout, sets the window to wrap its content and to close on
 * outside touch, then finds each box. It labels each box by lang, seeds its checked state from the
 * caller's flags, and attaches a listener that receives the shared listener and this popup. Boxes
 * can only be found after contentView is set, which is why that step comes first.
 */
package welderex.hub

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import cn.telleto.android.digitize.module.pad.WordsPadDisplayListener
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.log.api.WelderexLogApi

class ShowSettingPopup(
    context: Context,
    anchor: ImageView,
    lang: Int,
    isShowDefine: Boolean,
    isShowVoice: Boolean,
    isShowFy: Boolean,
    listener: WordsPadDisplayListener?
) : PopupWindow() {

    /**
     * Exposed as plain fields for Java callers; each is assigned exactly once in init.
     */
    @JvmField val defCheckBox: CheckBox
    @JvmField val fyCheckBox: CheckBox
    @JvmField val pyCheckBox: CheckBox

    init {
        WelderexLogApi.info(
            ShowSettingPopup::class.java.getSimpleName(),
            "isShowDefine = " + isShowDefine + " isShowVoice = " + isShowVoice + " isShowFy = " + isShowFy
        )
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.pop_show_setting_layout, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with the transparent background drawable set below, these flags let a tap
        // outside the popup close it.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwin_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        update()

        // The same order of steps repeats for each box: find it, label it, seed its state, then
        // attach its listener, so no listener fires for the initial state.
        fyCheckBox = contentView.findViewById(R.id.cb_show_fy)
        // lang 1 selects the first set of labels; any other value selects the alternate ones. The
        // same rule applies to all three boxes.
        fyCheckBox.setText(if (lang == 1) context.resources.getString(R.string.title_word) else context.resources.getString(R.string.title_other))
        fyCheckBox.isChecked = isShowFy
        // Each box gets its own listener class; a null listener is passed through unchanged.
        fyCheckBox.setOnCheckedChangeListener(DialogCheckedListener(listener, this))
        pyCheckBox = contentView.findViewById(R.id.cb_show_py)
        pyCheckBox.setText(if (lang == 1) context.resources.getString(R.string.phonetic_symbol) else context.resources.getString(R.string.other_phonetic))
        pyCheckBox.isChecked = isShowVoice
        pyCheckBox.setOnCheckedChangeListener(CheckChangeListener(listener, this))
        defCheckBox = contentView.findViewById(R.id.cb_show_def)
        defCheckBox.setText(if (lang == 1) context.resources.getString(R.string.interpretation) else context.resources.getString(R.string.other_interpretation))
        defCheckBox.isChecked = isShowDefine
        defCheckBox.setOnCheckedChangeListener(DefCheckChangeListener(listener, this))
    }

    interface Listener {
        fun onFyChanged(isChecked: Boolean)

        fun onPyChanged(isChecked: Boolean)

        fun onDefChanged(isChecked: Boolean)
    }
}
