/*
 * Drives the collection screen under Robolectric. A shared helper initialises the app, stores a
 * signed-in user row, creates that user's default folders and puts the given uwids into one type's
 * default folder, then opens CollectionActivity and waits for that tab's folder list. The order of
 * these steps matters: the account row is saved before the default folders are created, and words
 * are added only once the default fid exists. Each test clicks the first folder row and follows
 * the started intent into the word or sentence folder screen, checking the texts it shows. The
 * second test also opens the folder editor from the toolbar.
 */
package cn.telleto.android.digitize.module.collection.ui

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.texts
import cn.telleto.android.digitize.waitFor
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {

    /** A signed-in user's collection screen, [uwids] stored in the default folder of [type]; its tab's folder list laid out. */
    private fun openCollections(type: Int, vararg uwids: String): Pair<CollectionActivity, RecyclerView> {
        // App setup runs first, using an InitActivity that is built only to supply an activity.
        // The empty listener object keeps the interface's default callbacks.
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // Signed in (the user row a login writes); the login moves the default folders to the user.
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        // This runs after saveUserInfo, so the default folders are created for uid 10001.
        // getDefaultFid then resolves the folder that each word goes into.
        InitApi.initUserDefaultCollection2()
        // Each uwid goes into the default folder of the given type. The count on the folder row is
        // therefore the number of uwids passed: three in the first test, one in the second.
        uwids.forEach { DBCollectionApi.addCollectionWord2(type, DBCollectionApi.getDefaultFid(type), it) }

        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        // The tabs are all CollectionContentFragment instances, told apart only by contentType.
        // first throws if no tab has the requested type.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<CollectionContentFragment>().first { it.contentType == type }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        // The threshold is two items, not one, so a list that has bound only one item is not yet
        // measured.
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 }
        // RecyclerView creates its child rows only during layout. The list is therefore measured
        // and laid out to a 1080 by 1920 frame before getChildAt is used.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    @Test
    fun theCollectionScreenListsTheDefaultFolderWithItsStoredWords() {
        // Type 1 with three uwids: the first row is expected to show the default-sub-num string
        // formatted with 3.
        val (activity, list) = openCollections(1, "100001", "100002", "100003")
        println("[screen] collections: " + texts(list).joinToString(" | "))
        val row = list.getChildAt(0)
        assertTrue(texts(row).contains(activity.getString(R.string.collection_name_default_sub_num, 3)))
        // Opening the folder lists its words.
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        // Resolving through the package manager also checks that the target activity is declared,
        // not only named in the intent.
        assertEquals(CollectionWordActivity::class.java.name, activity.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        val folder = Robolectric.buildActivity(CollectionWordActivity::class.java, next).setup().get()
        val words = folder.mainFragment!!.requireView().findViewById<RecyclerView>(R.id.content_rv)
        // Every poll measures and lays out the list again, because rows bound since the last
        // layout are not children until a layout pass runs.
        waitFor("the folder's words are listed") { words.measure(0, 0); words.layout(0, 0, 1080, 1920); texts(words).containsAll(listOf("中", "国", "人")) }
        println("[screen] words folder: " + texts(words).joinToString(" | "))
        // each row shows its place in the folder's total
        assertTrue(texts(words).containsAll(listOf("1/3", "2/3", "3/3")))
    }

    @Test
    fun theSentenceFolderShowsItsSentenceAndTheEditorItsFolders() {
        // Type 5 is the sentence tab. A single stored uwid is enough to give its default folder a
        // row.
        val (activity, list) = openCollections(5, "200001")
        // The sentence tab's default folder opens the folder's sentences.
        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CollectionSentenceActivity::class.java.name, next?.component?.className)
        assertNotNull(activity.packageManager.resolveActivity(next, 0))
        val folder = Robolectric.buildActivity(CollectionSentenceActivity::class.java, next).setup().get()
        // The whole window is searched, because the sentence is not looked for in one particular
        // list.
        waitFor { "中国是我们的祖国。" in texts(folder.window.decorView) }
        println("[screen] sentence folder: " + texts(folder.window.decorView).joinToString(" | "))
        assertTrue("中国是我们的祖国。" in texts(folder.window.decorView))

        // The toolbar's edit opens the editor of the folders on the tab shown (words).
        activity.dataBinding.includeToolbarLayout.tvToolbarRight1.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(CollectionEditActivity::class.java.name, edit?.component?.className)
        assertNotNull(activity.packageManager.resolveActivity(edit, 0))
        val editor = Robolectric.buildActivity(CollectionEditActivity::class.java, edit).setup().get()
        // The expected name is read from the database for type 1 and 10035 rather than written as
        // a literal, so the check follows whatever name setup stored. first throws if that list is
        // empty.
        val name = DBCollectionApi.getCollectionList(1, "10035").first().name!!
        waitFor { name in texts(editor.window.decorView) }
        println("[screen] folder editor: " + texts(editor.window.decorView).joinToString(" | "))
        assertTrue(name in texts(editor.window.decorView))
    }
}
