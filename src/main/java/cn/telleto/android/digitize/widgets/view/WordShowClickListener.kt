/*
 * Handles list clicks by type. For 0 it plays the pronunciation stored in the clicked view's tag,
 * inside an English search view, and does nothing when the tag holds no pronunciation. For any
 * other value, it forwards the click as an empty-view click with data used as a string.
 */
package cn.telleto.android.digitize.widgets.view

import android.view.View
import android.widget.FrameLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView

class WordShowClickListener(private val layout: FrameLayout, private val data: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                layout as EnglishWordShowSearchView; data as DictWord
                if (v == null) return
                // 点击项的tag中保存着对应的发音
                val pron = v.tag as? DictWord.DictPronounce
                if (pron != null) {
                    layout.viewModel?.playSound(layout.coroutineScope, v.findViewById<AudioImageView>(R.id.play_sound), data.uwid,
                            pron.name, pron.lang, null, EnglishPronounceCallback(layout))
                }

            }
            else -> {
                // The casts require a WordShowSearchView layout and String data whenever type is
                // not 0.
                WordShowSearchViewLoadDataCallback.onEmptyViewClick(layout as WordShowSearchView, data as String, v)
            }
        }
    }
}
