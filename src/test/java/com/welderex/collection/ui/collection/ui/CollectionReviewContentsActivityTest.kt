/*
 * Checks the review path from a folder card. With StandInServer running and a newly registered
 * user, it seeds a type-5 folder 例句 holding one word, opens CollectionGridActivity, waits for the
 * sync, and switches to the 其他 tab to reach that card. It then fires the first clickable node
 * after the card's count and takes the intent this records. It builds
 * CollectionReviewContentsActivity from that intent and checks the RecyclerView rows and the
 * toolbar title.
 */
package com.welderex.collection.ui.collection.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.account.repo.network.api.AccountRequestApi
import com.welderex.collection.ComposeNodes
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionReviewContentsActivityTest {
    @Test
    fun theReviewButtonOfAFolderCardSyncsItAndOpensItsReview() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        AccountRequestApi.emailRegister("reviewer@example.com", "secret123")
        assertEquals(1, AccountRequestApi.login("reviewer@example.com", "secret123")!!.state)
        InitApi.initUserDefaultCollection2()
        val folder = DBCollectionApi.addCollectionFid(5, "例句")!!
        DBCollectionApi.addCollectionWord(5, folder.fid, "200001")
        val grid = Robolectric.buildActivity(CollectionGridActivity::class.java).setup().get()
        ComposeNodes.waitFor { ComposeNodes.texts(grid).any { it.startsWith("上次同步时间") } }
        // 其他 is clicked so that the type-5 folder's card shows; the wait below needs its count
        // text.
        ComposeNodes.click(grid, "其他")
        ComposeNodes.waitFor { ComposeNodes.texts(grid).contains("已添加 1 个") }
        // The card's first icon under its count is the review button.
        val nodes = ComposeNodes.nodes(grid)
        // The nodes come in tree order. Dropping everything up to and including the count text and
        // taking the first node with OnClick picks the review button, whose action is invoked
        // directly instead of through a tap. indexOfFirst returns -1 if the text is missing, and
        // then nothing is dropped.
        nodes.drop(nodes.indexOfFirst { ComposeNodes.text(it) == "已添加 1 个" } + 1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // peekNextStartedActivity leaves the intent in place for the next line. The wait is needed
        // because the activity is started only after the button's sync.
        ComposeNodes.waitFor { shadowOf(grid).peekNextStartedActivity() != null }
        val intent = shadowOf(grid).nextStartedActivity
        assertEquals("例句", intent.getStringExtra("extra_item_name"))
        // After the sync the folder is known by its server fid.
        assertEquals(DBCollectionApi.getCollectionList(5).first { it.name == "例句" }.fid, intent.getIntExtra("extra_item_id", 0))
        val review = Robolectric.buildActivity(CollectionReviewContentsActivity::class.java, intent).setup().get()
        val list = review.findViewById<RecyclerView>(R.id.content_rv)
        // Waiting for more than one item lets the adapter finish loading before the exact count of
        // two is asserted.
        ComposeNodes.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        println("[screen] review: " + (0 until list.childCount).joinToString(" | ") { (list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_content)?.text ?: "").toString() })
        // The folder's sentence under its head.
        assertEquals(2, list.adapter!!.itemCount)
        // The toolbar title shows the name passed in extra_item_name.
        assertEquals("例句", review.findViewById<android.widget.TextView>(R.id.tv_toolbar_title).text.toString())
    }
}
