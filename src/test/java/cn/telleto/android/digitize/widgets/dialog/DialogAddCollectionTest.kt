/*
 * Checks the favourite flow on the word page of uwid 100001 for a saved account. The first tap of
 * the toolbar star saves the word into the default type-1 folder. The second tap opens
 * DialogAddCollection, where ticking the user's own folder adds the word there too. Then
 * CollectionActivity is opened to check that folder's row shows a count of one. The lists are
 * measured and laid out by hand so that their child views exist to be searched by text.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogAddCollectionTest {

    @Test
    fun theWordPageStarSavesTheWordAndItsDialogPutsItIntoTheFolderTheUserTicks() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The account is saved first, then the default collections are set up, then a type-1
        // folder named 成语 is created. Its fid is used later to check membership.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
        // A second word folder of the user's.
        val own = DBCollectionApi.createCategory(1, "成语")!!

        val intent = Intent(RuntimeEnvironment.getApplication(), WordPagesActivity::class.java)
            .putExtra("extra_data", WordExtraInfo("100001").apply { gtype = "10035" })
        val page = Robolectric.buildActivity(WordPagesActivity::class.java, intent).setup().get()
        // Waits for the toolbar binding and for the pager to settle on 100001 before tapping.
        waitFor { page.getMenuBinding() != null && page.currentUwid == "100001" }
        // The first tap of the toolbar star saves into the default folder.
        page.getMenuBinding()!!.ivCollect.performClick()
        // getDefaultFid(1) is the default folder of type 1, the same type as the folder created
        // above.
        assertTrue(DBCollectionApi.getCollectionWords(DBCollectionApi.getDefaultFid(1)).contains("100001"))
        // On a saved word the star opens the folder dialog; the user ticks the other folder.
        page.getMenuBinding()!!.ivCollect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("DialogAddCollection") as DialogAddCollection
        val list = dialog.dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.dialog_recycle_view)!!
        // At least four items are awaited before layout. measure(0, 0) with unspecified specs,
        // followed by layout at 1020×1600, makes the RecyclerView create child rows.
        waitFor { (list.adapter?.itemCount ?: 0) >= 4 }
        list.measure(0, 0); list.layout(0, 0, 1020, 1600)
        println("[screen] add-to-folder dialog: " + texts(list).joinToString(" | ") + " items=" + list.adapter?.itemCount + " children=" + list.childCount)
        // first throws if no laid-out row contains 成语.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("成语") }
        row.findViewById<View>(R.id.iv_selected)!!.performClick()
        assertTrue(DBCollectionApi.getCollectionWords(own.fid).contains("100001"))

        // The collection screen lists the folder with its one word.
        val home = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        // The content fragment whose contentType is 1, the folder type used above, holds the
        // folder list.
        val folders = home.supportFragmentManager.fragments.filterIsInstance<CollectionContentFragment>().first { it.contentType == 1 }
        val content = folders.requireView().findViewById<RecyclerView>(R.id.recycle_view)!!
        // Three items are awaited, then the list is laid out at 1080×1920 so its rows exist.
        waitFor { (content.adapter?.itemCount ?: 0) >= 3 }
        content.measure(0, 0); content.layout(0, 0, 1080, 1920)
        println("[screen] collections: " + texts(content).joinToString(" | "))
        val folder = (0 until content.childCount).map { content.getChildAt(it) }.first { texts(it).contains("成语") }
        // The row must show collection_name_default_sub_num formatted with 1, and the database
        // must hold exactly one word in the folder.
        assertTrue(texts(folder).contains(home.getString(R.string.collection_name_default_sub_num, 1)))
        assertEquals(1, DBCollectionApi.getCollectionWords(own.fid).size)
    }
}
