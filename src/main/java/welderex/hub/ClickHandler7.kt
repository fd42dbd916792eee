/*
 * A single click listener whose type code picks one of four behaviours, with target and extra cast
 * to the objects that behaviour needs. The behaviours are: toggling a favourite category's
 * selection, toggling review auto-play, throttling a click block, or playing a word pronunciation.
 * The casts throw if the constructor arguments do not match the type code.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.databinding.ActivityReviewStudyBinding
import cn.telleto.android.digitize.databinding.CollectionEditItemBinding
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.AudioImageView

class ClickHandler7(val type: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val category = target as FavoriteCategory
                val binding = extra as CollectionEditItemBinding
                category.isSelect = !category.isSelect
                binding.collectionSelectCb.isChecked = category.isSelect
            }
            1 -> {
                val activity = target as ReviewStudyActivity
                val binding = extra as ActivityReviewStudyBinding
                // The flag is toggled first and then read back, so the icon always shows the new
                // state.
                activity.viewModel.setAutoPlay2(!activity.viewModel.getAutoPlay2())
                binding.ivReviewAutoplay.setImageResource(if (activity.viewModel.getAutoPlay2()) R.drawable.trumpet_voice else R.drawable.trumpet_mute)
            }
            2 -> {
                val delaySource = target as View
                @Suppress("UNCHECKED_CAST")
                val block = extra as (View) -> Unit
                val nowStamp = System.currentTimeMillis()
                // Both tag slots are kept on the target view. With no stored stamp the default of
                // -601 makes the first duration larger than any due time, so the first click
                // always runs; the due time defaults to 600 ms.
                val previousStamp = (delaySource.getTag(1123460103) as Long?) ?: -601L
                val duration = nowStamp - previousStamp
                val dueMillis = (delaySource.getTag(1123461123) as Long?) ?: 600L
                val ready = duration >= dueMillis
                // The stamp is refreshed even when the click is rejected. Clicks at 0, 400 and 800
                // ms therefore run only the first, because each later gap is 400 ms.
                delaySource.setTag(1123460103, nowStamp)
                if (ready) {
                    // The block receives the clicked view v, not the target view whose tags hold
                    // the timing.
                    block(v!!)
                }
            }
            else -> {
                val adapter = target as EnglishWordShowView
                val word = extra as DictWord
                // Only a clicked view whose tag is a pronunciation entry triggers playback; any
                // other tag is ignored.
                val e = v?.tag as? DictWord.DictPronounce
                if (e != null) {
                    adapter.viewModel?.playSound(adapter.coroutineScope, v!!.findViewById<AudioImageView>(R.id.play_sound), word.uwid, e.name, e.lang, null, { adapter.dismissCallBack?.invoke() })
                }
            }
        }
    }
}
