/*
 * Hosts one main word-group fragment in content_fl for the item id, name and type read from intent
 * extras. Unlike the sentence screen, its favorite listener reloads the fragment on every reported
 * change, whatever the id or type. onNewIntent copies a new positive item id and name straight
 * onto the existing fragment. It reloads now if the fragment is attached, and otherwise flags it
 * to reload later.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.welderex.collection.R
import com.welderex.collection.databinding.ActivityCollectionSubstanceLibLayoutBinding
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.system.AppScreenApi
import com.welderex.log.api.WelderexLogApi

/**
 * 收藏区（词组）
 */
class CollectionWordActivity : BaseViewBindingActivity<ActivityCollectionSubstanceLibLayoutBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_collection_substance_lib_layout

    var mainFragment:CollectionWordMainFragment?=null
    var editFragment:CollectionSubstanceEditFragment?=null
    var moveFragment:CollectionSubstanceMoveFragment?=null

    var itemId : Int?=null
    var itemName : String?=null
    val gtypeId=WelderexAppEnvApi.gtypeId

    // 使用类型
    var itemType : Int?=null

    override fun initViews() {
        // Both callback arguments are ignored, so any favorite change triggers loadData.
        observeFavoriteChange{id,type->
            mainFragment?.loadData()
        }
    }

    fun refreshFragment(refresh:Boolean){
        showMainFragment()
        mainFragment?.loadData()
    }

    fun showMainFragment(){
        // itemId is never null after initData, since getIntExtra defaults to 0. itemName must be
        // non-null by then, or the !! throws.
        if(mainFragment==null) mainFragment=itemId?.let { CollectionWordMainFragment.newInstance(it,itemName!!,gtypeId.toString()) }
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
            val itemType:Int=intent.getIntExtra("extra_item_type", 1)
            if(itemId>0){
                this.itemId=itemId
                this.itemName=itemName
                this.itemType=itemType

                // With no fragment yet, the new values stay on the activity and are used once
                // showMainFragment creates it.
                mainFragment?.let {
                    it.itemId=this.itemId
                    it.itemName=this.itemName
                    if(it.isAdded) {
                        it.loadData()
                    }else{
                        // 未附加到Activity时，在onResume中重新加载
                        WelderexLogApi.error("CollectionWordMainFragment","Fragment not attached to Activity in setInfo, will get data in onResume")
                        it.needReload = true
                    }
                }
            }
        }
    }

    override fun initData() {
        // The extras default to 0 and 1, so itemId is 0 rather than null when it is absent.
        this.itemId=intent.getIntExtra("extra_item_id",0)
        this.itemName=intent.getStringExtra("extra_item_name")
        this.itemType=intent.getIntExtra("extra_item_type", 1)
        showMainFragment()
    }

    override fun getToolbarLayoutId(): Int {
        return R.layout.activity_collection_substance_lib_layout
    }

    override fun afterViewCreated() {
    }

}
