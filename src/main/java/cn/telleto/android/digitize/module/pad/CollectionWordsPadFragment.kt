/*
 * Shows either a word list or a sentence list as the child fragment in the content container.
 * Which one depends on pageType: 1 means words, and any other value means sentences. A
 * selectedFavorite event from the parent view model sets selectedId and pageType, then calls
 * showMainFragment. That method reuses the existing child, or creates one, switches it in and
 * clears edit mode. The sort order is read from a preference whose key depends on the page type.
 * Login state is posted into mainVm on data init, on view init and on every resume.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictHubViewModel
import cn.telleto.android.digitize.utils.Event
import welderex.hub.PreferenceDelegate
import welderex.hub.ShowSettingPopup
import welderex.hub.SortPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionWordsPadFragment : BaseVmDbFragment<DictHubViewModel, FragmentCollectionWordsPadBinding>(){

    var settingPopup: ShowSettingPopup? = null
    var sortPopup: SortPopupWindow? = null

    var selectedId: Int? = null
    var pageType = 1

    var wordFragment: CollectionWordMainFragment? = null

    var substanceEditFragment: CollectionSubstanceEditFragment? = null

    var substanceMoveFragment : CollectionSubstanceMoveFragment? = null

    var sentenceFragment: CollectionSentenceMainFragment? = null

    /**
     * GtypeIdSupplier is invoked only on the first read of gtypeId, which happens when a child
     * fragment is first created.
     */
    private val gtypeIdLazy = lazy(GtypeIdSupplier)

    private val mainVmLazy = lazy { getFragmentViewModel(CollectionWordsViewModel::class.java) }
    val mainVm by mainVmLazy


    val gtypeId by gtypeIdLazy

    /**
     * padViewModel is read on first use, and that same instance serves every later access in this
     * fragment.
     */
    private val parentVmLazy = lazy { padViewModel }


    override fun initView() {

    }


    /**
     * Re-reads the sort preference for the current pageType and reloads only the matching child;
     * if that child was never created, nothing happens.
     */
    fun refreshSortType() {
        val sortType: Int by PreferenceDelegate(if (pageType == 1) "048_2" else "050_2", 10012)

        if (pageType == 1) {
            //词条
            wordFragment?.loadWords(sortType)
        } else {
            //句子
            sentenceFragment?.reloadData(sortType)
        }

    }


    fun showMainFragment(force: Boolean) {

        WelderexLogApi.error(logTag, "showMainFragment:$pageType,$selectedId")

        //排序方式
        val sortType: Int by PreferenceDelegate(if (pageType == 1) "048_2" else "050_2", 10012)


        // For example, with pageType 1 and selectedId 5, an existing wordFragment gets itemId 5
        // and a null itemName, then reloads. Without one, newInstance(5, "null", gtypeId as text)
        // is built. A null selectedId becomes 0 only for newInstance, while a reused child
        // receives null.
        if (pageType == 1) {
            //词条
            wordFragment?.apply {
                itemId = selectedId
                itemName = null
                loadWords(sortType)
            } ?: run {
                this.wordFragment = CollectionWordMainFragment.newInstance(selectedId ?: 0, "null", gtypeId.toString())

            }

            // The child is switched in whether it was just created or reused.
            wordFragment?.let {
                switchChildFragmentInContainer(R.id.content_fl, it, false)
            }
        } else {

            sentenceFragment?.apply {
                itemId = selectedId
                itemName = null
                reloadData(sortType)
            } ?: run {

                sentenceFragment = CollectionSentenceMainFragment.newInstance(selectedId ?: 0, "null", gtypeId.toString())

            }

            sentenceFragment?.let {
                switchChildFragmentInContainer(R.id.content_fl, it, false)
            }
        }


        // postValue delivers the change on the main thread later, so edit mode ends after this
        // call returns.
        mainVm.isEditing.postValue(false)

    }

    override fun initData2() {
        mainVm.selectedTab.set(pageType)

        parentVmLazy.value.apply {
            // 第一次
            if (selectedFavorite.value?.content == null)
                loadDefaultFid(pageType)
        }

        val hostActivity = activity

        //注册监听
        (hostActivity as? BaseActivity)?.let {
            // Both listener arguments are ignored; any favorite change just reloads the current
            // page with the stored sort order.
            it.addFavoriteDataChangeListener { _, _ -> this@CollectionWordsPadFragment.refreshSortType() }
        }

        //收藏登录状态
        mainVm.loginStatus.postValue(WelderexAppAccountApi.isLogin())
    }

    override fun initView2() {

        dataBinding.apply {
            click = ClickProxy(this@CollectionWordsPadFragment)
            vm = mainVm
        }

        // The lock mirrors login state, shown when logged out; a later selectedFavorite event
        // clears it regardless of login.
        if (!WelderexAppAccountApi.isLogin())
            mainVm.showLock.postValue(true)
        else
            mainVm.showLock.postValue(false)

    }


    /**
     * Gives the data binding a handle to this fragment; checkedTypes returns the current value
     * stored behind the given Set<Int> preference delegate.
     */
    class ClickProxy(val fragment: CollectionWordsPadFragment) {

        companion object {

            //勾选过滤
            fun checkedTypes(delegate: PreferenceDelegate<Set<Int>>): Set<Int> {
                val checkType by delegate
                return checkType
            }
        }

    }

    companion object {}

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()

        mainVm.loginStatus.postValue(WelderexAppAccountApi.isLogin())
    }


    /**
     * Copies the set into the current page's adapter and redraws the whole list; it does nothing
     * if the child or its adapter is null.
     */
    fun applyShowType(showType: Set<Int>) {

        if (pageType == 1) {
            //词条
            wordFragment?.apply {
                wordAdapter?.checkedItems = showType.toMutableSet()
                wordAdapter?.notifyDataSetChanged()
            }
        } else {
            //句子
            sentenceFragment?.apply {
                adapter?.checkedIds = showType.toMutableSet()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //显示词条列表
        parentVmLazy.value.customServiceEvent.observe(viewLifecycleOwner, Observer { event: Event<Int?>? ->
            if (event != null && event.content == 4) {
                showMainFragment(false)
            }

        })

        //监听主页外部集词选项
        parentVmLazy.value.apply {
            selectedFavorite.observe(viewLifecycleOwner, Observer {

                // tk.first becomes selectedId and tk.second becomes pageType; both must be set
                // before showMainFragment, which reads them.
                it.getContentIfNotHandled()?.let { tk ->
                    WelderexLogApi.error(logTag, "parentViewModel.homeCollectObs.observe:$tk")

                    //解锁详情
                    mainVm.showLock.postValue(false)
                    selectedId = tk.first
                    pageType = tk.second

                    //设置页码类型
                    mainVm.selectedTab.set(pageType)

                    //showMainFragment
                    showMainFragment(false)

                    //Dialog Fragment
                    substanceEditFragment = null
                    substanceMoveFragment = null

                }
            })


        }


    }
}
