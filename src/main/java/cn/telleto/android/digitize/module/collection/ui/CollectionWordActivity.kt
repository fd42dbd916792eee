/*
 * Hosts CollectionWordMainFragment for one collection item, which is identified by the
 * "extra_item_id" and "extra_item_name" intent extras. initData3 reads the launching intent, shows
 * the fragment and registers a favorites-change listener that reloads the words when the change
 * value is 1. onNewIntent copies a new positive id and name into the existing fragment and calls
 * loadWords with the saved sort type. That sort type is stored through its own preference-backed
 * delegate.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

/**
 * 我的收藏 - 生词本列表
 */
class CollectionWordActivity : BaseActivity() {
    var itemId: Int? = null
    var itemName: String? = null

    internal var mainFragment: CollectionWordMainFragment? = null
    private val sortTypePrefs = SharedPreferenceApi("048_2", 10012)
    /**
     * This is a delegated property, so reads and writes go through sortTypePrefs.
     */
    private var sortType: Int by sortTypePrefs
    val gtypeId = WelderexAppEnvApi.gtypeId
    internal var substanceEditFragment: CollectionSubstanceEditFragment? = null
    internal var substanceMoveFragment: CollectionSubstanceMoveFragment? = null

    /**
     * isChecked is not used; the fragment is always shown and reloaded with the stored sort type.
     */
    fun refreshData(isChecked: Boolean) {
        showMainFragment()
        mainFragment?.loadWords(sortType)
    }

    internal fun showMainFragment(){
        if(mainFragment == null){
            // If itemId is null, no fragment is created and the !! on the next line throws;
            // itemName must also be non-null.
            mainFragment = itemId?.let { CollectionWordMainFragment.newInstance(it,itemName!!,gtypeId.toString()) }
        }
        AppDispatcherActivity.replaceFragmentInActivity(this, R.id.content_fl, mainFragment!!,false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WelderexLogApi.error(tag, "onNewIntent()")
        intent?.let {
            val itemId = it.getIntExtra("extra_item_id", 0)
            val itemName = it.getStringExtra("extra_item_name")

            // A missing extra gives 0, and the activity then keeps its current id, name and data.
            if (itemId > 0) {
                this.itemId = itemId
                this.itemName = itemName

                // If the fragment has not been created yet, only the activity's fields are
                // updated.
                mainFragment?.let {
                    val sort = sortType
                    it.itemId = this.itemId
                    it.itemName = this.itemName
                    it.loadWords(sort)
                }

                // A listener is registered on every such intent, in addition to the one added in
                // initData3.
                addFavoriteDataChangeListener { conditions, data ->
                    if (conditions != null && data != null && data == 1)
                        mainFragment?.loadWords(sortType)
                }
            }
         }
    }

    override fun initData3() {
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")
        showMainFragment()
        addFavoriteDataChangeListener { conditions, data ->
            if (conditions != null && data != null && data == 1)
                mainFragment?.loadWords(sortType)
        }
        // The page name combines a fixed prefix with the localized title.
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun initViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_substance_layout
    }

}
