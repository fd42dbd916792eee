/*
 * Shows one daily study word on the home screen, with its key, pinyin, definition and a horizontal
 * list of its yuti entries, and routes every click through onClick by view id. A refresh checks
 * authorization and looks up a word, then either fills all word views or clears them. It keeps the
 * word's uwid in the llWord tag so that a tap on the row can open that word. The refresh and
 * settings buttons are turned off while their work is running and turned back on when it ends, and
 * onStop also turns them back on. refreshFragmentView reads the collected word uids on the IO
 * dispatcher and takes source 1 out of the shared view model's dailyWordSourceSet once no
 * collected words are left.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentHomeModuleDailyWordBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.DailyStudyWordTypeAdapter
import cn.telleto.android.digitize.module.home.vm.WordShowViewModel
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudyWordSetting

import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ModuleDailyWordFragment :
        BaseVmDbFragment<BaseViewModel, FragmentHomeModuleDailyWordBinding>(),
        View.OnClickListener {

    /**
     * Set up in initView, which must run before any refresh click calls setNewData on it.
     */
    lateinit var wordTypeAdapter: DailyStudyWordTypeAdapter

    override fun initView2() {
    }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its dailyWordSourceSet.
     */
    private val wordShowViewModel: WordShowViewModel by activityViewModels()

    /**
     * Returns the activity-scoped instance, so viewModel and wordShowViewModel are the same
     * object.
     */
    override val viewModel: WordShowViewModel get() = wordShowViewModel

    override fun initData2() {
        System.currentTimeMillis()
    }

    override fun initView() {

        // Both buttons start enabled here, and onClick disables each one while its own work is
        // running.
        getDataBinding().ivRefresh.setOnClickListener(this)
        getDataBinding().ivRefresh.isEnabled = true
        getDataBinding().ivSetting.setOnClickListener(this)
        getDataBinding().ivSetting.isEnabled = true
        getDataBinding().llWord.setOnClickListener(this)

        // Fonts are loaded by asset path, and the pinyin and definition share one font.
        getDataBinding().tvWordKey.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")

        getDataBinding().tvWordPinyin.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")

        getDataBinding().tvWordDef.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")

        wordTypeAdapter = DailyStudyWordTypeAdapter(R.layout.item_daily_word_type, null)
        // The list scrolls horizontally and starts empty because the adapter gets null data, which
        // a refresh later fills.
        getDataBinding().wordTypeRecycleView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        getDataBinding().wordTypeRecycleView.adapter = wordTypeAdapter
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_refresh -> {
                // Turned off first so a second tap cannot start another lookup; both branches
                // below turn it back on.
                getDataBinding().ivRefresh.isEnabled = false
                // 106 and the empty string are passed as given, and when the check returns false
                // no lookup happens.
                val authorizedOK = wordShowViewModel.checkAuthorized(activity as? BaseActivity, 106, "", null)
                if (authorizedOK) {
                    val uwid = ""
                    val word = wordShowViewModel.lookupWordWithFallback(uwid)
                    WelderexLogApi.info(getLogTag(), "uwid = $uwid")
                    if (word != null) {
                        // The tag keeps the uwid so that a later tap on llWord opens this same
                        // word.
                        getDataBinding().llWord.tag = uwid
                        wordTypeAdapter.setNewData(word.yuti)
                        getDataBinding().tvWordPinyin.text = WelderexAppStringApi.text2Html(word.info?.pinyin)
                        WelderexLogApi.info(getLogTag(), "word = ${word.word}")
                        getDataBinding().tvWordKey.text = WelderexAppStringApi.text2Html(word.word)
                        getDataBinding().tvWordDef.text = WelderexAppStringApi.text2Html(word.def)
                    } else {
                        // With a null tag, a tap on llWord does nothing, because the ll_word
                        // branch needs a non-null String.
                        getDataBinding().llWord.tag = null
                        wordTypeAdapter.setNewData(null)
                        getDataBinding().tvWordPinyin.text = null
                        getDataBinding().tvWordKey.text = null
                        getDataBinding().tvWordDef.text = null
                    }
                    getDataBinding().ivRefresh.isEnabled = true
                } else {
                    getDataBinding().ivRefresh.isEnabled = true
                }
            }
            R.id.iv_setting -> {
                // Stays off until the dialog's dismiss callback runs, so repeated taps cannot
                // stack settings dialogs.
                getDataBinding().ivSetting.isEnabled = false
                val dialog: AppBaseDialogFragment = DialogDailyStudyWordSetting()
                dialog.show(childFragmentManager, "DialogDailyStudyWordSetting")
                dialog.onDismissCallback = {
                    getDataBinding().ivSetting.isEnabled = true
                    WelderexLogApi.error(getLogTag(), "setOnDismissListener(): " + System.currentTimeMillis())
                    System.currentTimeMillis()
                }
            }
            R.id.ll_word -> {
                // Only a String tag leads to openWordByUwid, and a null tag or any other type is
                // ignored.
                val uwid = view?.tag as? String
                if (uwid != null) {
                    openWordByUwid(uwid)
                }
            }
        }
    }

    /**
     * Does nothing unless source 1 is in the set. If there are no collected uids, or the list is
     * null, a set of only {1} becomes {2}, and a larger set such as {1,2} loses 1 and becomes {2}.
     */
    private suspend fun refreshFragmentView(lifecycleScope: CoroutineScope) {
        if (!viewModel.dailyWordSourceSet.contains(1)) {
            return
        }

        // 检查收藏词夹是否还有数据
        val collectedWordList = lifecycleScope.async(Dispatchers.IO) {
            DBCollectionApi.getCollectedWordUids()
        }.await()
        if (collectedWordList.isNullOrEmpty()) {
            // 如果已无收藏词，则将这个选项去掉
            // 如果之前只有这一个选项，则改用选项 2
            if (viewModel.dailyWordSourceSet.size == 1) {
                viewModel.dailyWordSourceSet = setOf(2)
            } else {
                val sourceSet = viewModel.dailyWordSourceSet as MutableSet<Int>
                sourceSet.remove(1)
                viewModel.dailyWordSourceSet = sourceSet
            }
        }
        System.currentTimeMillis()
    }

    /**
     * Turns both buttons back on so that an unfinished lookup or an open dialog cannot leave them
     * disabled when the fragment comes back.
     */
    override fun onStop() {
        getDataBinding().ivRefresh.isEnabled = true
        getDataBinding().ivSetting.isEnabled = true
        super.onStop()
    }

    companion object {

    }
}
