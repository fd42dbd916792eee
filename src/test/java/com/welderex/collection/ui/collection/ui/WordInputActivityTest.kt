/*
 * Checks word input with no server. WordInputActivity is started with a folder name and the
 * default fid. The text 中国 is set into the Compose field through its SetText semantics action, and
 * the confirm button is pressed. The result is read from the activity's viewModelDelegate once its
 * loading turns false, and the text must come back as the two words 中 and 国.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.collection.ComposeNodes
import com.welderex.collection.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WordInputActivityTest {
    @Test
    fun typedTextIsSplitIntoWordsAndMatchedInTheLexicon() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppAccountApi.saveUserInfo(AppAccountInfo().apply { uid = "10001"; auth = "a1b2c3"; haspwd = "1" })
        InitApi.initUserDefaultCollection2()
        // As the grid's new folder opens word input for it.
        val intent = Intent(RuntimeEnvironment.getApplication(), WordInputActivity::class.java)
            .putExtra("extra_name", "成语").putExtra("extra_fid", DBCollectionApi.getDefaultFid(1))
        val input = Robolectric.buildActivity(WordInputActivity::class.java, intent).setup().get()
        // The wait finds a node with SetText, so the field is known to be composed before text is
        // put into it.
        ComposeNodes.waitFor { ComposeNodes.nodes(input).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        ComposeNodes.nodes(input).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("中国"))
        // idle(100) lets the new text recompose the screen before the button's state is read.
        ComposeNodes.idle(100)
        // The input's commit button, enabled by the typed text.
        var commit = ComposeNodes.nodes(input).first { ComposeNodes.text(it) == input.getString(R.string.title_confirm) }
        // The confirm label is a text node inside the button. Walking up the parents to the first
        // node with OnClick reaches the button, whose Disabled flag is the one that counts. If no
        // ancestor has OnClick, parent!! throws.
        while (commit.config.getOrNull(SemanticsActions.OnClick) == null) commit = commit.parent!!
        assertFalse(commit.config.contains(SemanticsProperties.Disabled))
        ComposeNodes.click(input, input.getString(R.string.title_confirm))
        ComposeNodes.waitFor { input.viewModelDelegate.loading.value == false }
        println("[screen] word input: " + ComposeNodes.texts(input).joinToString(" | ") + "; words " + input.viewModelDelegate.wordList.value)
        assertEquals(listOf("中", "国"), input.viewModelDelegate.wordList.value)
    }
}
