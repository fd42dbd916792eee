/*
 * Checks the tablet screen by running TabletCollectionActivity under a 1280dp by 800dp landscape
 * configuration. With a locally saved account and one word in the default folder, it clicks the
 * folder's card. It then reaches the word list through two fragment levels: the activity's
 * TabletCollectionDetailFragment, then that fragment's child CollectionWordMainFragment and its
 * content_rv. The checks cover the detail fragment's extra_type_id argument and the uwids under
 * the list's date-group items.
 */
package com.welderex.collection.ui.collection.ui

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import com.welderex.collection.ComposeNodes
import com.welderex.collection.R
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class TabletCollectionActivityTest {

    @Test
    fun theTabletScreenShowsTheFolderGridAndTheWordsOfTheFolderTapped() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
        val fid = DBCollectionApi.getDefaultFid(1)
        DBCollectionApi.addCollectionWord2(1, fid, "100001")

        val tablet = Robolectric.buildActivity(TabletCollectionActivity::class.java).setup().get()
        ComposeNodes.waitFor { ComposeNodes.texts(tablet).contains("已添加 1 个") }
        ComposeNodes.click(tablet, "已添加 1 个")
        // detail and list are lambdas, so each wait step reads the fragments attached at that
        // moment. singleOrNull gives null when none or more than one is attached, which keeps the
        // wait going.
        val detail = { tablet.supportFragmentManager.fragments.filterIsInstance<TabletCollectionDetailFragment>().singleOrNull() }
        val list = { detail()?.childFragmentManager?.fragments?.filterIsInstance<CollectionWordMainFragment>()?.singleOrNull()?.view?.findViewById<RecyclerView>(R.id.content_rv) }
        ComposeNodes.waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        val words = list()!!
        println("[screen] tablet: grid " + ComposeNodes.texts(tablet).joinToString(" | ") + "; folder words: " + texts(words).joinToString(" | "))
        // The detail fragment's extra_type_id argument must be the fid of the folder that was
        // clicked.
        assertEquals(fid, detail()!!.requireArguments().getInt("extra_type_id"))
        // The words stand in date groups; the group of the day holds the saved word.
        val groups = (words.adapter as BaseQuickAdapter<*, *>).data.filterIsInstance<CollectionSubstanceSubitemTitle<*>>()
        assertEquals(listOf("100001"), groups.flatMap { it.subItems.orEmpty() }.map { it.subData?.uwid })
    }
}
