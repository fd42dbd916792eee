/*
 * Hosts CollectionSentenceMainFragment for one collection item, which is identified by the
 * "extra_item_id" and "extra_item_name" intent extras. initData3 reads the launching intent, shows
 * the fragment and registers a favorites-change listener that reloads the data when the change
 * value is 5. onNewIntent copies a new positive id and name into the existing fragment and reloads
 * it. The saved sort type is read from a preference-backed delegate each time it is passed to
 * reloadData.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

class CollectionSentenceActivity : BaseActivity() {

    // 加载标签传入的 ITEM_ID
    var itemId: Int? = null
    var itemName: String? = null
    internal var mainFragment: CollectionSentenceMainFragment? = null
    private val sortTypePrefs = SharedPreferenceApi("050_1", 10012)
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
        mainFragment?.reloadData(sortType)
    }

    internal fun showMainFragment(){
        if(mainFragment == null){
            // The fragment is created once and reused afterwards; itemName must be non-null here,
            // or the !! operator throws.
            mainFragment = CollectionSentenceMainFragment.newInstance(itemId!!,itemName!!,gtypeId.toString())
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
                    it.reloadData(sort)
                }

                // A listener is registered on every such intent, in addition to the one added in
                // initData3.
                addFavoriteDataChangeListener { conditions, data ->
                    if (conditions != null && data != null && data == 5)
                        mainFragment?.reloadData(sortType)
                }
            }
         }
    }

    override fun initData3() {
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")
        showMainFragment()
        addFavoriteDataChangeListener { conditions, data ->
            if (conditions != null && data != null && data == 5)
                mainFragment?.reloadData(sortType)
        }
        // The page name combines a fixed prefix with the localized title.
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_substance_layout
    }

    override fun initViews() {
       
    }

}
