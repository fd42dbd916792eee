/*
 * Shows a bottom-sheet dialog that lists an audio queue. The queue comes from the fragment
 * arguments. onCreate reads the dictionary name, the current id, the id list and the order flag.
 * initData then looks up each id's JSON record off the main thread and parses it into
 * AppMediaBinInfo. It hands the results to the inner adapter, which highlights the row whose id
 * equals the playing id. Tapping a row asks a parent WelderexAudioPlayerDialog to play that item
 * and then closes this dialog. The sort button changes only the layout direction and never reloads
 * the data.
 */
package com.welderex.media.components

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.pojo.AppMediaBinInfo
import com.welderex.module.media.R
import com.welderex.module.media.databinding.ModuleMediaLayoutItemMediaListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.welderex.module.media.databinding.ModuleMediaLayoutDialogMediaQueueBinding

@Suppress("unused")
class AudioPlayQueueDialog : AppBaseViewBindingDialogFragment<ModuleMediaLayoutDialogMediaQueueBinding>(),
    View.OnClickListener {
    companion object {}

    private val adapter by lazy {
        MediaQueueAdapter()
    }

    /**
     * The first two values are width and height layout params; the meaning of the 0.8f float is
     * defined by the base dialog class.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            0.8f
        )
    }

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * A null or empty value makes initData show an empty queue.
     */
    private var cikuName: String? = null
    private var kcId: String? = null
    /**
     * When reverse is true, initData iterates a reversed copy, so this list keeps its original
     * order.
     */
    private var kcList: ArrayList<String>? = null
    /**
     * This flag orders the data once in initData; after that, the sort button only flips it
     * together with the layout direction.
     */
    private var reverse: Boolean = false
    private val gson by lazy {
        AppResourceBuilder.gson
    }
    override fun initView() {
        // 初始化BottomSheetBehavior
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // The sheet peeks at half the screen height, so a 2400 px tall display gives a peek of
        // 1200 px.
        bottomSheetBehavior?.peekHeight = resources.displayMetrics.heightPixels /2
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        layoutManager = LinearLayoutManager(context)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.adapter = adapter
        binding.ivClose.setOnClickListener(this)
        binding.tvReserver.setOnClickListener(this)
        adapter.onItemChildClickListener =
            object : AppBaseBindingAdapter.OnItemChildClickListener<AppMediaBinInfo> {
                // The position indexes the adapter's current list. The dialog only reacts when its
                // parent fragment is a WelderexAudioPlayerDialog; otherwise the tap does nothing
                // and the dialog stays open.
                override fun onItemChildClick(position: Int, data: AppMediaBinInfo) {
                    val fragment = parentFragment
                    if(fragment is WelderexAudioPlayerDialog)
                    {
                        fragment.playMedia(adapter.data?.get(position)?.id, cikuName)
                        dismiss()
                    }
                }
            }
    }

    override fun initData() {
        // This early path shows no rows and a count of 0. It does not touch rlHeader's visibility.
        if (cikuName.isNullOrEmpty() || kcList.isNullOrEmpty()) {
            adapter.playingId = kcId
            adapter.setNewData(null)
            binding.tvTotal.text = getString(R.string.media_media_queue_count, 0)
            return
        }
        // Lookups and parsing run on the IO dispatcher; the views are updated only after
        // withContext returns.
        launch {
            val items = ArrayList<AppMediaBinInfo>()
            withContext(Dispatchers.IO) {
                val list = if (reverse) {
                    kcList!!.reversed()
                } else {
                    kcList!!
                }
                // Each id maps to the key "data/<id>.bin". An id whose lookup is null or empty, or
                // whose JSON parses to null, is skipped, so items can end up shorter than kcList.
                list.forEach { kcId ->
                    val infoJson =
                        WelderexAppLexiconApi.getADict(cikuName)?.searchByKey2("data/${kcId}.bin")
                    if (!infoJson.isNullOrEmpty()) {
                        val kc = gson.fromJson(infoJson, AppMediaBinInfo::class.java)
                        if (kc != null) items.add(kc)
                    }
                }
            }
            adapter.playingId = kcId
            adapter.setNewData(items)
            // The count uses the id list, not the parsed rows. For example, 10 ids with 2
            // unreadable records show 8 rows but a total of 10.
            binding.tvTotal.text = getString(R.string.media_media_queue_count, kcList!!.size)
            binding.tvReserver.text = getString(
                if (reverse) {
                    R.string.media_media_queue_sort_reserver
                } else {
                    R.string.media_media_queue_sort_positive
                }
            )
            binding.rlHeader.visibility = View.VISIBLE
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_close -> {
                // 恢复BottomSheet状态
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) bottomSheetBehavior?.state =
                    BottomSheetBehavior.STATE_COLLAPSED
                // 关闭对话框
                dismiss()
            }

            R.id.tv_reserver -> {
                reverse = !reverse
                // This only sets the display direction to match the flag; the already loaded item
                // order is not rebuilt.
                layoutManager?.reverseLayout = reverse
                binding.tvReserver.text = getString(
                    if (reverse) {
                        R.string.media_media_queue_sort_reserver
                    } else {
                        R.string.media_media_queue_sort_positive
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment onCreate runs before the view exists, so these fields are set before the view
        // and data setup use them.
        arguments?.run {
            cikuName = getString("extra_key_ciku_name")
            kcId = getString("extra_key_kc")
            kcList = getStringArrayList("extra_key_kc_list")
            reverse = getBoolean("extra_key_kc_list_reverse", false)
        }
    }

    override fun onDestroyView() {
        // 移除BottomSheetCallback
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        WelderexLogApi.info(TAG, "onDismiss() isReverse=${reverse}")
        super.onDismiss(dialog)
    }

    /**
     * Both callbacks only log the sheet's state changes and slide offsets.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            WelderexLogApi.info(TAG, "onStateChanged() newState=$newState")
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            WelderexLogApi.info(TAG, "onSlide() slideOffset=$slideOffset")
        }
    }

    inner class MediaQueueAdapter : AppBaseBindingAdapter<
            AppMediaBinInfo, ModuleMediaLayoutItemMediaListBinding>(ModuleMediaLayoutItemMediaListBinding::inflate, null) {
        /**
         * This value is set before setNewData, so the refresh compares each row's id against it.
         */
        var playingId: String? = null
        private val themeColor by lazy { WelderexAppEnvApi.themeColor }
        override fun bindItem(holder: AppBaseBindingViewHolder, data: Any) {
            val info = data as AppMediaBinInfo
            val binding = holder.getBinding<ModuleMediaLayoutItemMediaListBinding>()
            binding.tvTitle.text = info.title
            binding.tvSubTitle.text = info.speaker
            // A null item id never counts as playing, even when playingId is also null.
            val isSameSource = (info.id != null && playingId == info.id)
            if (isSameSource) {
                binding.tvTitle.setTextColor(Color.parseColor(themeColor))
                binding.ivPlay.setBackgroundResource(R.drawable.media_anim_live_stauts_dark)
            } else {
                binding.tvTitle.setTextColor(
                    WelderexAppUiApi
                        .getCompatColor(R.color.font_color_normal)
                )
                binding.ivPlay.setBackgroundResource(R.drawable.media_audio_tc_listen)
            }
            (binding.ivPlay.background as? AnimationDrawable)?.start()
        }
    }
}
