/*
 * Shows one scene image in a zoomable view together with a single word entry, and serves as a
 * predecessor to the paging activity. handlerIntent reads the word uwid, definition, file name and
 * dtype from the intent. It then clears the previous bitmap and mark data and loads the image from
 * local storage, downloading and saving it first if it is missing. loadImageData reads the ".mark"
 * JSON into rectInfo, derives the four zoom scales from the image size and the screen size,
 * decodes the bitmap and hands both to the view. Because loadImageData fills bitmap and rectInfo
 * only while they are null, handlerIntent must null them first; a configuration change instead
 * reuses them and only recomputes the scales. After the image step, the dictionary entry for the
 * uwid is posted to stateViewModel.guideLiveData.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImageWordsAdapter
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi

import welderex.callback.getStoragePath

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 显示场境图片的Activity类<br/>
 * 场境图片显示在类似全屏显示的界面<br/>
 * ，可以手动缩放查看图片<br/>
 */
@Deprecated("现在需要使用可以翻页的新版@SceneImageShowPageActivity")

class SceneImageShowActivity : BaseBindingActivity<ActivitySceneImageShowBinding>() {
    companion object {
    }

    //当前查看时候的词uwid
    var wordUwid: String? = null

    //当前查看时候的词解释
    var wordDef: String? = null

    //page_data数据类型
    var pageDtype: String? = null

    //图片文件名
    var fileName: String? = null

    //原始文件Bitmap
    private var bitmap: Bitmap? = null

    //矩形框相关信息对象
    var rectInfo: SceneImageRectInfo? = null

    //ViewModel
    private val viewModel: WordSearchViewModel by lazy {
        // Supplies the dictionary lookups used here (getDictString for the mark JSON,
        // getCikuObjectByUwid for the word) and holds lastQuery.
        ViewModelProvider(this).get(WordSearchViewModel::class.java)
    }

    /**
     * Bound to the layout as the page state and receives the word entry through guideLiveData.
     */
    val stateViewModel: SceneImageShowViewModel by lazy {
        getViewModel(SceneImageShowViewModel::class.java)
    }

    //图片缩放相关的变量
    private var minimumScale = 0.7f
    /**
     * Zoom defaults of 0.7, 0.9, 1.5 and 2.0 apply only when no mark data was found; otherwise
     * loadImageData overwrites all four.
     */
    internal var normalScale = 0.9f
    private var largeScale = 1.5f
    private var maximumScale = 2.0f

    private val gson by lazy { AppResourceBuilder.gson }

    //坐标Map
    private val rectfMap by lazy { HashMap<String, RectF>() }

    private val wordsAdapter by lazy {
        SceneImageWordsAdapter(
            this@SceneImageShowActivity, R.layout.layout_scene_img_def
        )
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks can cancel the one posted earlier
     * before a new delay is scheduled.
     */
    private val hideLoadingTask = Runnable { hideLoading() }

    //查阅次数
    private var visitTime: Int by SharedPreferenceApi("081", 0)

    /**
     * Binds stateViewModel to the layout and passes ClickProxy as the handler and wordsAdapter as
     * the adapter variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.activity_scene_image_show,
            stateViewModel
        ).apply {
            putBindingParam(
                BR.handler,
                ClickProxy()
            )

            putBindingParam(
                BR.adapter,
                wordsAdapter
            )
        }
    }

    /**
     * Both first start and reloadData go through handlerIntent with the activity's current intent.
     */
    override fun initData3() {
        handlerIntent(intent)
    }

    override fun initViews() {
        binding?.apply {
            ivClose.visibility = View.VISIBLE
            //关闭按钮的点击监听器
            ivClose.setOnClickListener {
                supportFinishAfterTransition()
            }

            //跳转到列表页面的点击监听器
            ivList.setOnClickListener {
                // The list page (SceneImageActivity) reads only the dtype; this page closes first.
                finishActivity()
                startActivity(Intent(this@SceneImageShowActivity, SceneImageActivity::class.java).putExtra("image_page_dtype", pageDtype))
            }

            //图片缩放监听
            imageContent.setOnScaleChangeListener { _, _, _ ->
                hideLoading()
            }

            //图片拖动监听器
            imageContent.setOnDragListener { _, _ ->
                hideLoading()
                false
            }

            //图片外部的点击监听器
            imageContent.setOnOutsidePhotoTapListener { }

            //词释义点击事件监听器
            wordsAdapter.onItemClickListener = object :
                DoubleSimpleBindingAdapter.OnItemClickListener {
                // Items come from the adapter's list; a null item at that position opens nothing,
                // and otherwise its uwid is passed to openWordPageAt.
                override fun onItemClick(pos: Int, view: View) {

                    val item = wordsAdapter.items?.get(pos) as SceneImageRectInfo.WordSubItem?
                    if (item != null) {
                        openWordPageAt(this@SceneImageShowActivity, item.uwid)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    /**
     * Rebuilds the same local path and reruns loadImageData. bitmap and rectInfo are still set, so
     * nothing is reread, but the scales are recomputed from the new screen width and height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        WelderexLogApi.error(tag, "onConfigurationChanged()")
        val imagePath = getStoragePath(BaseApplication.application, "image/") + fileName
        launch { loadImageData(imagePath) }
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super so the bitmap is recycled only once the activity is torn down; it is
        // the last holder of the decoded image.
        BitmapApi.recycleBitmap(bitmap)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes reloadData and the reload button use this new intent rather than the one
        // that first started the activity.
        setIntent(intent)
        handlerIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        WelderexLogApi.error(tag, "onRestoreInstanceState()")
        // Only the uwid and file name are restored; wordDef and pageDtype are not written to the
        // bundle in onSaveInstanceState.
        wordUwid = savedInstanceState.getString("extra_word_uwid")
        fileName = savedInstanceState.getString("extra_file_name")
        hideLoading()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        WelderexLogApi.error(tag, "onSaveInstanceState()")
        outState.putString("extra_word_uwid", wordUwid)
        outState.putString("extra_file_name", fileName)
        hideLoading()
    }

    override fun onUserInteraction() {
        //界面有操作时延时隐藏加载进度条
        binding?.imageContent?.let {
            // Each interaction pushes the hide back, so the loading bar disappears 500 ms after
            // the last touch.
            it.removeCallbacks(hideLoadingTask)
            it.postDelayed(hideLoadingTask, 500L)
        }
    }

    /**
     * Exposed to the layout as the handler variable; it gives the binding access to this activity.
     */
    inner class ClickProxy {
        val activity: SceneImageShowActivity get() = this@SceneImageShowActivity
    }

    /**
     * 等待并加载图片数据
     *
     * @param imagePath 图片文件实际路径
     */
    private suspend fun loadImageData(imagePath: String?) {
        // The loading bar is shown before any IO so it covers the mark read and the bitmap decode.
        binding?.includeLayoutLoading?.let {
            it.tvLoading.setText(null)
            it.llLoading.visibility = View.VISIBLE
        }
        withContext(Dispatchers.IO) {
            //获取json字串转换成对象
            if (null == rectInfo) {
                // File name without its extension, e.g. "cup.jpg" gives "cup", which is then
                // looked up with the ".mark" suffix.
                val markName =
                    fileName?.let {
                        it.substring(
                            0, it.lastIndexOf(
                                "."
                            )
                        )
                    }
                val markResult =
                    viewModel.getDictString(
                        markName,
                        ".mark"
                    )
                if (!markResult.isNullOrEmpty()) rectInfo =
                    gson.fromJson(markResult, SceneImageRectInfo::class.java)
            }

            //使用RectInfo的对象相关内容替换整理的变量
            rectInfo?.let {
                val imageWidth = it.width.toFloat()
                val imageHeight = it.height.toFloat()
                val widthPixels = resources.displayMetrics.widthPixels
                val heightPixels = resources.displayMetrics.heightPixels
                //竖屏显示
                if (heightPixels > widthPixels) {
                    // In portrait the image is shown at 1.0, and minimumScale is also set to 1.0,
                    // so it cannot be zoomed out below that size.
                    normalScale = 1.0f
                }
                //横屏显示
                else {
                    //以高度为准,将图片缩放到全屏
                    normalScale = widthPixels.toFloat() / (heightPixels * imageWidth / imageHeight)
                }
                minimumScale = 1.0f
                //图片宽度与屏幕宽度的比例
                val maxScaleRate =
                    if (imageWidth > widthPixels) widthPixels / imageWidth else imageWidth / widthPixels
                // Landscape example, 1920x1080 screen with a 1600x1200 image: normalScale =
                // 1920/(1080*1600/1200) = 1920/1440 ≈ 1.333. The rate is 1600/1920 ≈ 0.833, so
                // largeScale ≈ 1.6 and maximumScale ≈ 3.2.
                largeScale = normalScale * (1.0f / maxScaleRate)
                maximumScale = largeScale * 2.0f
                WelderexLogApi.error(
                    tag,
                    "width=" + imageWidth + " widthPixels=" + widthPixels + " height=" + imageHeight + " heightPixels=" + heightPixels + " minimumScale=" + minimumScale + " nmallScale=" + normalScale + " largeScale=" + largeScale + " maximumScale=" + maximumScale
                )
            }
            // The decode is skipped when a bitmap is already held, which is the case on a
            // configuration change because handlerIntent has not reset it.
            if (null == bitmap) {
                //先把图片数据读取到内存
                bitmap = BitmapFactory.decodeFile(imagePath)
            }
        }
        // With mark data present, minimumScale is 1.0 here, so the page closes only when largeScale
        // is below 1.0; an image as wide as the screen (largeScale 1.0) is shown. Without mark data
        // the defaults 0.7 and 1.5 apply, and loading continues.
        if (minimumScale > largeScale) {
            supportFinishAfterTransition()
            return
        }
        // Without a binding there is no view to configure, so the method returns before the enter
        // transition is started.
        val viewBinding = binding ?: return
        // 设置图片的缩放动画与插值器
        viewBinding.imageContent.setZoomTransitionDuration(400)
        viewBinding.imageContent.setZoomInterpolator(AccelerateDecelerateInterpolator())
        viewBinding.imageContent.a(
            minimumScale, normalScale, largeScale, maximumScale
        )
        // The bitmap is null when decodeFile fails. In that case the image view is not made
        // visible, but the loading bar is still hidden below.
        if (null != bitmap && !bitmap!!.isRecycled) {
            viewBinding.imageContent.setImageBitmap(bitmap)
            // Visibility is switched inside post so the view turns visible only after it has
            // processed the new bitmap.
            viewBinding.imageContent.post {
                viewBinding.imageContent.visibility = View.VISIBLE
                hideLoading()
            }
        }
        hideLoading()
        supportStartPostponedEnterTransition()
    }


    /** 隐藏加载进度条  */
    fun hideLoading() {
        binding?.includeLayoutLoading?.llLoading?.visibility = View.GONE
    }

    /**
     * 增加查阅次数，并延时显示应用市场对话框
     */
    private fun setMarketDialog() {
        try {
            // Incrementing the counter writes it back through the SharedPreferenceApi delegate,
            // whose default is 0.
            visitTime++
            window?.decorView?.postDelayed(Runnable {
                DialogFactory.showMarketSupportDialog(null, currentActivity)
            }, 5000L)

        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * 处理意图<br></br>
     * 1. 读取词uwid/释义/图片文件名/数据类型，参数不全时关闭页面<br></br>
     * 2. 显示加载进度，回收之前的图片并清除坐标<br></br>
     * 3. 如果图片存在,调用方法加载图片<br></br>
     * 4. 图片不存在就从网络加载图片并存到本地,然后调用方法加载图片<br></br>
     * 5. 从数据库中加载词数据对象，将释义列表加载到数据中
     *
     * @param intent 意图<br></br>
     * 来自外部意图intent中包含有extra_word_uwid对应值的uwid<br></br>
     * ,extra_list_position表示列表位置<br></br>
     * ,extra_file_name表示图片名称<br></br>
     * ,以及extra_word_def<br></br>
     */
    fun reloadData() = handlerIntent(intent)

    /**
     * The transition name carries the list position, e.g. position 3 gives "scene_image_name3" and
     * a missing extra gives "scene_image_name-1". It must match the name used by the page that
     * started this transition.
     */
    fun handlerIntent(intent: Intent?) {
        wordUwid = intent?.getStringExtra("extra_word_uwid")
        wordDef = intent?.getStringExtra("extra_word_def")
        fileName = intent?.getStringExtra("extra_file_name")
        pageDtype = intent?.getStringExtra("image_page_dtype")
        val position = intent?.getIntExtra("extra_list_position", -1) ?: -1
        binding?.imageContent?.transitionName = "scene_image_name" + position
        //参数不全时关闭页面
        if (fileName.isNullOrEmpty() || wordUwid.isNullOrEmpty()) {
            // A missing file name or uwid closes the page with the fade_in/scale_exit animations
            // before any loading begins.
            finishActivity()
            overridePendingTransition(R.anim.fade_in, R.anim.scale_exit)
            return
        }

        launch {
            binding?.includeLayoutLoading?.let {
                it.tvLoading.setText(null)
                it.llLoading.visibility = View.VISIBLE
            }
            // The postponed enter transition is released early here, so a slow download does not
            // hold up the animation.
            supportStartPostponedEnterTransition()

            // Recycling happens before bitmap is nulled, and rectInfo is cleared, so that
            // loadImageData rereads both for the new image.
            viewModel.lastQuery = wordUwid

            //切换图片时，先销毁以前的图片
            //回收图片对象
            BitmapApi.recycleBitmap(bitmap)
            bitmap = null
            //清除之前的坐标
            rectInfo = null
            // Stored coordinates from the previous image are dropped along with rectInfo.
            rectfMap.clear()
            //取消显示图片
            binding?.imageContent?.setImageBitmap(null)

            //开始载入新的图片，首先检查是否存在指定名称的图片
            val imagePath =
                getStoragePath(BaseApplication.application, "image/") + fileName
            WelderexLogApi.nLog("initData imagePath: $imagePath")

            //如果图片存在,则直接加载图片
            if (FileStorageApi.exists2(imagePath)) {
                binding?.tvReload?.visibility = View.GONE
                loadImageData(imagePath)
            }
            //图片不存在,从网络读取再加载
            else {
                // The download runs on IO and is awaited, so the word lookup below runs only after
                // the image step has finished or failed.
                val downloadImageTask = async(Dispatchers.IO) {
                    RequestApi.downloadFileBytes(
                        RequestUrlFactory.getImageUrl(fileName)
                    )
                }
                val fileBytes = downloadImageTask.await()
                // On failure the loading bar is replaced by a reload button that reruns
                // handlerIntent with the activity's current intent.
                if (fileBytes == null) {
                    showToast(getString(R.string.image_load_fail))
                    binding?.apply {
                        includeLayoutLoading.llLoading.visibility = View.GONE
                        tvReload.visibility = View.VISIBLE
                        tvReload.setOnClickListener {
                            handlerIntent(this@SceneImageShowActivity.intent)
                        }
                    }
                } else {
                    // The bytes are saved under the same path that was checked above, so the next
                    // visit takes the local branch instead of downloading again.
                    FileStorageApi.writeBytes(imagePath, fileBytes)
                    binding?.tvReload?.visibility = View.GONE
                    loadImageData(imagePath)
                    setMarketDialog()
                }
            }

            //获取词解释并显示
            val wordItem = withContext(Dispatchers.IO) {
                // The word is looked up even when the image download failed, so the definition
                // area can still be filled.
                viewModel.getCikuObjectByUwid(
                    DictWord::class.java,
                    wordUwid.toString(), ".dict"
                )
            }
            wordItem?.let { word ->
                val dataInfo = SceneImageRectInfo.SceneImageDataInfo().apply {
                    list = arrayListOf(
                        SceneImageRectInfo.WordSubItem().apply {
                            uwid = wordUwid
                            this.word = word.word
                        }
                    )
                    def = word.def
                    // A non-empty definition passed in the intent overrides the dictionary
                    // definition; the list always holds a single item for the current uwid.
                    if (!wordDef.isNullOrEmpty()) def = wordDef
                }
                // postValue is used because the update is delivered through LiveData to the bound
                // layout.
                stateViewModel.guideLiveData.postValue(dataInfo)
            }
            hideLoading()
        }
    }
}
