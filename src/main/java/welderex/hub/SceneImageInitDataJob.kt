/*
 * Loads a scene image for SceneImageShowFragment and then its word data. The local path joins the
 * asset loader's image directory with the fragment's file name. If the file is already there it is
 * laid out at once. Otherwise the bytes are fetched on the IO dispatcher, written to that path and
 * laid out; when the fetch returns null, a reload view is shown instead. The word for the
 * fragment's uwid is then read on IO and posted to the view model.
 */
package welderex.hub

import welderex.callback.SceneImageShowFragmentClickListener
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import cn.telleto.android.digitize.repo.network.Api
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SceneImageInitDataJob(private val fragment: SceneImageShowFragment) {
    /**
     * The word lookup at the end runs after either image branch, including a failed download.
     */
    suspend fun CoroutineScope.run() {
        val imagePath = JsonAssetLoader.instance.resolveImagePath(BaseApplication.application, "image/") + fragment.fileName
        WelderexLogApi.nLog("initData imagePath: $imagePath")

        if (JsonAssetLoader.instance.exists(imagePath)) {
            val tvReload: View? = (fragment.dataBinding as FragmentSceneImageShowBinding).tvReload
            tvReload?.visibility = View.GONE
            SceneImageShowFragment.layoutImage(fragment, imagePath)
        } else {
            // The download is awaited at once, so run waits here until the bytes or null come
            // back.
            val downloadResult = async(Dispatchers.IO) {
                FetchImageBytesJob(fragment).fetch()
            }.await()

            if (downloadResult == null) {
                fragment.showToast(fragment.getString(R.string.image_load_fail))
                (fragment.dataBinding as FragmentSceneImageShowBinding).let {
                    it.includeLayoutLoading.llLoading.visibility = View.GONE
                    it.tvReload.visibility = View.VISIBLE
                    it.tvReload.setOnClickListener(SceneImageShowFragmentClickListener(fragment, 1))
                }
            } else {
                JsonAssetLoader.instance.writeBytes(imagePath, downloadResult)
                val tvReload: View? = (fragment.dataBinding as FragmentSceneImageShowBinding).tvReload
                tvReload?.visibility = View.GONE
                SceneImageShowFragment.layoutImage(fragment, imagePath)
                try {
                    // Bumps the counter, then posts ShowSceneImageRunnable to run 5000 ms later on
                    // the decor view. With no activity or window nothing is posted, and any
                    // exception is only logged, so the word lookup still runs.
                    fragment.triggerCount = fragment.triggerCount + 1
                    fragment.activity?.window?.decorView?.postDelayed(
                        ShowSceneImageRunnable(fragment), 5000L)
                } catch (ex: Exception) {
                    WelderexLogApi.exception(fragment.logTag, ex)
                }
            }
        }

        val word = withContext(Dispatchers.IO) {
            LoadWordFromCacheJob(fragment).load()
        }

        word?.let { w ->
            val info = SceneImageRectInfo.SceneImageDataInfo()
            val item = SceneImageRectInfo.WordSubItem()
            item.uwid = fragment.uwid
            item.word = w.word
            info.list = mutableListOf(item)
            info.def = w.def
            // A non-empty chnText on the fragment takes priority; otherwise the def of the word's
            // image names the scene.
            info.name = if (fragment.chnText.isNullOrEmpty()) w.img?.def else fragment.chnText
            (fragment.viewModel as SceneImageShowViewModel).sceneData.postValue(info)
            (fragment.viewModel as SceneImageShowViewModel).wordItem.postValue(item)
        }
    }

    class FetchImageBytesJob(private val fragment: SceneImageShowFragment) {
        suspend fun fetch(): ByteArray? {
            val url = ApiUrls.getImageUrl(fragment.fileName)
            return Api.instance.downloadFileBytes(url)
        }
    }

    class LoadWordFromCacheJob(private val fragment: SceneImageShowFragment) {
        /**
         * Reads the word keyed by the uwid as a string, with ".dict" passed along, and returns it
         * as a DictWord. A null result makes run skip the posting.
         */
        suspend fun load(): DictWord? {
            return BaseRepository.getTypedWordInfo(fragment.viewModel,
                DictWord::class.java,
                fragment.uwid.toString(),
                ".dict")
        }
    }
}
