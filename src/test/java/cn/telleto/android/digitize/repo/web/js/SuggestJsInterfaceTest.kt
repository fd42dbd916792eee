/*
 * Robolectric tests of the star on search results, driven through the suggestion pages' script
 * interfaces with addScb. Before each test a user is signed in and the default collections are set
 * up. The first star on a word or a sentence goes into the default folder of its type. After the
 * test creates its own folder, a second star is followed by tickFolder, which picks that folder in
 * DialogAddCollection.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.SentenceSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuggestJsInterfaceTest {
    @Before
    fun signedIn() {
        // Initialisation comes first, then the account with uid, auth and haspwd is saved, and
        // only then does initUserDefaultCollection2 run, with that account in place.
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
    }

    // The star of a saved item opens the folder dialog; the user ticks the folder named [name].
    private fun tickFolder(activity: FragmentActivity, name: String) {
        // Idling lets the dialog shown by the star reach the fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogAddCollection") as DialogAddCollection
        val list = dialog.dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.dialog_recycle_view)!!
        // Each call measures with spec 0, which is MeasureSpec.UNSPECIFIED, and lays out at 1020
        // by 1600 so rows bound since the last call become children. It returns the row whose
        // title equals name, or null.
        val row = { list.measure(0, 0); list.layout(0, 0, 1020, 1600)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == name } }
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds while the folder list loads.
        while (row() == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // If the row never appears, row()!! throws here.
        row()!!.findViewById<View>(R.id.iv_selected)!!.performClick()
    }

    @Test
    fun theStarOfASearchResultSavesTheWordIntoTheDefaultWordFolder() {
        val search = Robolectric.buildActivity(WordSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WordSearchActivity::class.java).putExtra("extra_search_key", "学生")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // As the suggestion page's script calls the bridge when a result's star is tapped.
        search.suggestionFragment!!.jsInterface!!.addScb("""{"uwid":"100103","successCallback":"onScbAdded"}""")
        // The word is in the default folder of type 1 right after the call, with no dialog step.
        assertEquals(listOf("100103"), DBCollectionApi.getCollectionWords(DBCollectionApi.getDefaultFid(1)))
        // Starred again, it goes into the folder the user ticks, and is listed there.
        val own = DBCollectionApi.createCategory(1, "成语")!!
        search.suggestionFragment!!.jsInterface!!.addScb("""{"uwid":"100103","successCallback":"onScbAdded"}""")
        tickFolder(search, "成语")
        assertEquals(listOf("100103"), DBCollectionApi.getCollectionWords(own.fid))
    }

    @Test
    fun theStarOfASentenceResultSavesItIntoTheDefaultSentenceFolder() {
        // As the word page's sentence link (WordPageJsInterface.searchjukuByKey) opens the sentence search.
        val page = Robolectric.buildActivity(SentenceSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SentenceSearchActivity::class.java).putExtra("extra_search_key", "学生")).setup().get()
        val end = System.currentTimeMillis() + 30_000
        // The nested fragment and its interface are not there when setup() returns; they are
        // polled for up to 30 seconds.
        while (page.homeFragment?.searchSuggestionFragment?.jsInterface == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // A sentence's star sends its source as "1" (a sentence).
        page.homeFragment!!.searchSuggestionFragment!!.jsInterface!!.addScb("""{"uwid":"300001","source":"1","successCallback":"onScbAdded"}""")
        // The saved row's type and folder are read straight from table_scb_word_new; use closes
        // the cursor.
        val saved = WelderexAppDBApi.getDatabase(false)!!.rawQuery("select type,fid from table_scb_word_new where uwid=?;", arrayOf("300001"))
            .use { c -> c.moveToFirst(); c.getInt(0) to c.getInt(1) }
        // Source "1" stores the item with type 5 in the default folder of type 5.
        assertEquals(5 to DBCollectionApi.getDefaultFid(5), saved)
        val own = DBCollectionApi.createCategory(5, "名句")!!
        page.homeFragment!!.searchSuggestionFragment!!.jsInterface!!.addScb("""{"uwid":"300001","source":"1","successCallback":"onScbAdded"}""")
        tickFolder(page, "名句")
        // getCollectionList(5, "10035") must show one item in the new folder.
        assertEquals(1, DBCollectionApi.getCollectionList(5, "10035").first { it.fid == own.fid }.num)
    }
}
