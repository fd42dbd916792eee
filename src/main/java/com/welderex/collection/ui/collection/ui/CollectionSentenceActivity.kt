/*
 * Hosts one main sentence fragment in content_fl, built from the item id and name passed as intent
 * extras plus the app's gtypeId. initData must store those extras before showMainFragment runs,
 * because the fragment factory is given non-null values. The list is reloaded with the persisted
 * sort type whenever refreshFragment is called, or when a favorite change of type 5 with a
 * non-null id is observed. onNewIntent swaps in a new item without recreating the fragment.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.welderex.collection.R
import com.welderex.collection.databinding.ActivityCollectionSubstanceLibLayoutBinding
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.system.AppScreenApi
import com.welderex.log.api.WelderexLogApi

/**
 * 收藏区（句子）
 */
class CollectionSentenceActivity : BaseViewBindingActivity<ActivityCollectionSubstanceLibLayoutBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_collection_substance_lib_layout

    var mainFragment:CollectionSentenceMainFragment?=null
    var editFragment:CollectionSubstanceEditFragment?=null
    var moveFragment:CollectionSubstanceMoveFragment?=null

    var itemId : Int?=null
    var itemName : String?=null

    /**
     * sortType is delegated to this preference, so each read of sortType goes through it rather
     * than through a field of this activity.
     */
    private val sortPreference =
        CollectionPreferenceApi<String>("050_1", "10012")
    private var sortType by sortPreference
    private val gtypeId=WelderexAppEnvApi.gtypeId

    override fun initViews() {
    }

    fun refreshFragment(refresh:Boolean){
        showMainFragment()
        mainFragment?.loadData(sortType)
    }

    fun showMainFragment(){
        // The fragment is created once and then reused. itemName must be non-null by the time this
        // runs, or the !! throws.
        if(mainFragment==null) mainFragment=CollectionSentenceMainFragment.newInstance(itemId!!,itemName!!,gtypeId.toString())
        replaceFragmentInActivity(R.id.content_fl,mainFragment!!,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppScreenApi.setStatusBarColor3(this, ContextCompat.getColor(this,R.color.color_background_default))
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WelderexLogApi.error(tag,"onNewIntent()")
        if(intent!=null){
            val itemId:Int=intent.getIntExtra("extra_item_id",0)
            val itemName:String?=intent.getStringExtra("extra_item_name")
            // A missing extra yields 0, which is ignored here, so the current item stays in place.
            if(itemId>0){
                this.itemId=itemId
                this.itemName=itemName
                // If the fragment does not exist yet, only the activity fields change.
                mainFragment?.setInfo(this.itemId,itemName,sortType)
                observeFavoriteChange{id,type->
                    if(id!=null && type!=null){
                        if(type==5){
                            mainFragment?.loadData(sortType)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        this.itemId=intent.getIntExtra("extra_item_id",0)
        this.itemName=intent.getStringExtra("extra_item_name")
        showMainFragment()

        observeFavoriteChange{id,type->
            if(id!=null && type!=null){
                if(type==5){
                    mainFragment?.loadData(sortType)
                }
            }
        }

    }


    override fun getToolbarLayoutId(): Int {
        return R.layout.activity_collection_substance_lib_layout
    }

    override fun afterViewCreated() {
    }

}
