/*
 * Shows one scene image full-screen with zoom, a caption and guide data for a single dictionary
 * word. initData2 reads the word id, image file name and list position from the arguments, clears
 * any earlier bitmap and mark data, and starts loadSceneImageByArguments. That method uses the
 * cached image file or downloads and caches it, then calls loadImageData. loadImageData parses the
 * image's mark data, derives four zoom levels from it, decodes the bitmap and places the caption.
 * Last, the word's dictionary entry is read and posted to the view model as a one-word guide.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ComposeHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneImageShowFragment : BaseVmDbFragment<SceneImageShowViewModel, FragmentSceneImageShowBinding>() {

    /**
     * Parsed mark data for the current image; null until loadImageData reads it, and reset by
     * initData2 so a reload parses it again.
     */
    private var rectInfo: SceneImageRectInfo? = null
    /**
     * Not read from the arguments; when set and not empty it takes priority over the dictionary
     * entry's image def as the guide name.
     */
    internal var imageName: String? = null
    private var wordUwid: String? = null
    internal var fileName: String? = null
    private var bitmap: Bitmap? = null
    private var listPosition = -1

    /**
     * Counter kept through SharedPreferenceApi with default 0; it goes up once per image that had
     * to be downloaded.
     */
    private var visitTime: Int by SharedPreferenceApi("081", 0)

    /**
     * Scoped to the host activity, so it is shared with sibling screens; its nameList size becomes
     * this page's limit.
     */
    val sceneViewModel: SceneImageViewModel by activityViewModels()

    override fun createObserver() {
    }

    override fun initData2() {
        this.wordUwid = arguments?.getString(extraWordUwid)
        this.fileName = arguments?.getString(extraFileName)
        // getInt returns 0 for a missing key, so the elvis only applies when there are no
        // arguments at all.
        this.listPosition = arguments?.getInt(extraListPosition) ?: 0

        viewModel.position.postValue(listPosition)
        viewModel.limit.postValue(sceneViewModel.nameList.value?.size)
        // Frees the previous bitmap and drops cached mark data before loading, so loadImageData
        // decodes and parses again instead of reusing them.
        BitmapApi.recycleBitmap(bitmap)
        this.bitmap = null
        this.rectInfo = null
        rectfMapLazy.clear()

        viewLifecycleOwner.lifecycleScope.launch {
            loadSceneImageByArguments()
        }
    }

    /**
     * Defaults used when no mark data exists; loadImageData overwrites all four when it does.
     */
    private var minScale = 0.7f
    internal var midScale = 0.9F
    private var largeScale = 1.5F
    private var maxScale = 2.0F
    private val gsonLazy by lazy { AppResourceBuilder.gson }
    private val rectfMapLazy by lazy { hashMapOf<String, RectF>() }

    private suspend fun loadSceneImageByArguments() {
        coroutineScope {
            // The image is cached under the app's "image/" storage folder using its file name, so
            // a later visit skips the download.
            val imagePath = ComposeHelpers.getStoragePath(BaseApplication, "image/") + fileName
            WelderexLogApi.nLog("initData imagePath: $imagePath")
            if (FileStorageApi.exists2(imagePath)) {
                dataBinding.tvReload?.visibility = View.GONE
                loadImageData(imagePath)
            } else {
                // The download runs on IO; a null result is handled as a failure.
                val data = this.async(Dispatchers.IO) {
                    val imageUrl = RequestUrlFactory.getImageUrl(fileName)
                    return@async RequestApi.downloadFileBytes(imageUrl)
                }.await()
                if (data == null) {
                    showToast(getString(R.string.image_load_fail))
                    dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
                    dataBinding.tvReload.visibility = View.VISIBLE
                    // Retry re-runs the whole load in the view lifecycle scope, so a pending retry
                    // is cancelled when the view is destroyed.
                    dataBinding.tvReload.setOnClickListener {
                        viewLifecycleOwner.lifecycleScope.launch {
                            loadSceneImageByArguments()
                        }
                    }
                } else {
                    // Bytes are written to the cache path first because loadImageData decodes from
                    // that path, not from memory.
                    FileStorageApi.writeBytes(imagePath, data)
                    dataBinding.tvReload?.visibility = View.GONE
                    loadImageData(imagePath)
                    // Count the visit and offer the market dialog a few seconds later
                    try {
                        visitTime += 1
                        activity?.window?.decorView?.postDelayed({
                            DialogFactory.showMarketSupportDialog(null, activity as BaseActivity?)
                        }, 5000L)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                    }
                }
            }
            // The dictionary lookup runs on IO whether or not the image loaded; a null result
            // posts no guide data.
            withContext(Dispatchers.IO) {
                viewModel.getCikuObjectByUwid(DictWord::class.java, wordUwid.toString(), ".dict")
            }.also {
                if (it == null) return@also
                // Builds a guide entry holding only the current word, with the definition and name
                // taken from its dictionary entry.
                val sceneImageRectInfo = SceneImageRectInfo.SceneImageDataInfo()
                val wordSubItem = SceneImageRectInfo.WordSubItem()
                wordSubItem.uwid = wordUwid
                wordSubItem.word = it.word
                sceneImageRectInfo.list = mutableListOf(wordSubItem)
                sceneImageRectInfo.def = it.def
                sceneImageRectInfo.name = if (imageName.isNullOrEmpty()) {
                    it.img?.def
                } else {
                    imageName
                }
                viewModel.guideLiveData.postValue(sceneImageRectInfo)
                viewModel.guideNameLiveData.postValue(wordSubItem)
            }
        }
    }

    override fun initView() {
        // Animates later layout changes under rlImageRoot, such as the loading and reload views
        // being shown or hidden.
        TransitionManager.beginDelayedTransition(dataBinding.rlImageRoot)
        dataBinding.vm = viewModel

        dataBinding.ivClose.setClickAction {
            finishHostActivity()
        }

        dataBinding.ivList.setOnClickListener {
            viewModel.showGuideLiveData.postValue(true)
        }

        dataBinding.ivDetails.setClickAction {
            openWordByUwid(wordUwid)
        }


        // Starts empty; loadImageData sets the bitmap once it has been decoded.
        dataBinding.imageContent.setImageBitmap(null)
    }

    private suspend fun loadImageData(imagePath: String?) {
        lateinit var metrics: DisplayMetrics
        withContext(Dispatchers.IO) {
            if (rectInfo == null) {
                // The mark file is named by the file name up to its first dot, e.g. "a12.jpg"
                // gives "a12".
                val bId = fileName?.let { it.substring(0, it.indexOf(".")) }
                val markText = viewModel.getDictString(bId, ".mark")
                if (markText.isNullOrEmpty().not()) {
                    rectInfo = gsonLazy.fromJson<SceneImageRectInfo>(markText, SceneImageRectInfo::class.java)
                }
            }
            rectInfo?.let { rectInfo ->
                val wH = rectInfo.width.toFloat()
                // wH holds the mark width and wW the mark height.
                val wW = rectInfo.height.toFloat()

                metrics = resources.displayMetrics
                val widthPixels = metrics.widthPixels
                val heightPixels = metrics.heightPixels
                val ww = widthPixels * 1f
                val wh = heightPixels * 1f
                val hh = (heightPixels / 2).toFloat()
                withContext(Dispatchers.Main) {
                    // This offset holds only until loadImageData sets the bitmap-based offset
                    // further down.
                    dataBinding.tvImageDef.translationY = rectInfo.height / 2 + hh + 80
                }


                // Portrait screens use 1. On landscape, e.g. 2000x1000 pixels with a 1000x500
                // mark: 2000 / (1000*1000/500) = 1.
                midScale = if (heightPixels > widthPixels) {
                    1f
                } else {
                    ww / (wh * wH / wW)
                }
                minScale = minOf(1f, midScale)

                // Each branch divides the smaller value by the larger, so sImgW stays at most 1
                // and largeScale is never below midScale. E.g. a 540-wide mark on a 1080-pixel
                // screen gives 0.5, so largeScale = 2 * midScale and maxScale = 4 * midScale.
                val sImgW = if (wH > widthPixels) {
                    ww / wH
                } else {
                    wH / ww
                }
                largeScale = midScale * (1 / sImgW)

                maxScale = largeScale * 2f

                WelderexLogApi.error(logTag, "width=${wH} widthPixels=${widthPixels} " +
                        "height=${wW} heightPixels=${heightPixels} " +
                        "minimumScale=${minScale} " +
                        "nmallScale=${midScale} " +
                        "largeScale=${largeScale} " +
                        "maximumScale=${maxScale}")
            }

            // Decoded on IO, and only when no bitmap is held yet.
            bitmap = bitmap ?: BitmapFactory.decodeFile(imagePath)

        }
        // setScaleLevels receives the levels in non-descending order. When largeScale is below
        // minScale, the host is closed instead; equal levels (an image as wide as the screen) are
        // shown. Without mark data, the defaults 0.7 and 1.5 pass this check.
        if (minScale > largeScale) {
            finishHostActivity()
            return
        }
        dataBinding.imageContent.setZoomTransitionDuration(400)
        dataBinding.imageContent.setZoomInterpolator(AccelerateDecelerateInterpolator())
        dataBinding.imageContent.setScaleLevels(minScale, midScale, largeScale, maxScale)

        // The caption is hidden while the image is zoomed past midScale and shown again at or
        // below it.
        dataBinding.imageContent.setOnScaleChangeListener { _, _, _ ->
            dataBinding.tvImageDef.alpha = if (dataBinding.imageContent.scale > midScale) 0f else 1f
        }

        // With no bitmap, the ratio is 1, so the offset becomes half the screen width.
        val width: Number = bitmap?.width ?: 1f
        val height: Number = bitmap?.height ?: 1f

        metrics = resources.displayMetrics
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        var distanceY = width.toFloat() / height.toFloat()

        // Floors the width/height ratio at 0.01 so that dividing by it below stays finite for very
        // tall images.
        if (distanceY < 0.01f) {
            distanceY = 0.01f
        }
        //计算标题y轴偏移量，屏幕高度40%处
        distanceY = widthPixels / distanceY / 2
        if (distanceY > heightPixels * 0.4f) {
            distanceY = heightPixels * 0.4f
        }
        dataBinding.tvImageDef.translationY = distanceY
        WelderexLogApi.error(logTag, "图片标题的偏移量：$distanceY,屏幕高度:$heightPixels")
        // A clamped offset means the image fills 40% of the screen height or more, so the caption
        // is hidden.
        if (distanceY >= heightPixels * 0.4f) {
            dataBinding.tvImageDef.visibility = View.GONE
        } else {
            dataBinding.tvImageDef.visibility = View.VISIBLE
        }

        // The loading view is hidden in a post, which queues it after the image view's current
        // message.
        if (bitmap != null && bitmap?.isRecycled == false) {
            dataBinding.imageContent.setImageBitmap(bitmap)
            dataBinding.imageContent.post {
                dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
            }
        }
    }

    companion object {
        private val extraWordUwid = "extra_word_uwid"
        private val extraFileName = "extra_file_name"
        private val extraListPosition = "extra_list_position"
        /**
         * imgName is stored under the file-name key and read back as fileName in initData2;
         * position is read back as listPosition.
         */
        fun newInstance(position: Int, uwid: String, imgName: String?): SceneImageShowFragment {
            return SceneImageShowFragment().apply {
                arguments = bundleOf(
                        extraWordUwid to uwid,
                        extraListPosition to position,
                        extraFileName to imgName
                        )
            }
        }
    }


}
