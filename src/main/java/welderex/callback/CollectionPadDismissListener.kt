/*
 * Popup dismiss callback for the collection-words pad fragment that resets one toolbar icon's tint
 * to the hint colour when its popup closes.
 */
package welderex.callback

import android.widget.PopupWindow
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBinding
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import com.welderex.pay.R

class CollectionPadDismissListener (val fragment: CollectionWordsPadFragment, val kind: Int): PopupWindow.OnDismissListener {
    /**
     * Kind 0 resets the sort icon; every other kind resets the settings icon.
     */
    override fun onDismiss() =with(fragment) { when (kind) {
        /**
         * 恢复默认点击状态样式
         */
        0 -> (dataBinding as FragmentCollectionWordsPadBinding).imScbSort.setColorFilter(getColor(R.color.font_color_hint))

        else -> (dataBinding as FragmentCollectionWordsPadBinding).imScbSetting.setColorFilter(getColor(R.color.font_color_hint))
    } }
}
