/*
 * Opens the AI home demo from the start screen, taps its reading field to open
 * AiDetailEditActivity, and types a sentence into the reader's Compose text field through the
 * field's SetText semantics action. The final check reads the activity's view model, so the typed
 * text must reach aiViewModel.textContent and not just the screen.
 */
package com.welderex.lib.ai.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.collection.ComposeNodes
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiHomeFragmentTest {
    @Test
    fun theAiHomeOpensTheReaderWhoseEditPageTakesAText() {
        val start = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        InitApi.initAppSystem2(start, object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexOcrPpModule.openAiHomeDemo(start)
        // The home is built from the intent that openAiHomeDemo started, so any extras it sets
        // reach the activity.
        val home = Robolectric.buildActivity(AiHomeDemoActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        ComposeNodes.waitFor { ComposeNodes.texts(home).contains("AI-畅学") }
        println("[screen] AI home: " + ComposeNodes.texts(home).joinToString(" | "))
        // The reading field under AI-畅学 opens the reader.
        ComposeNodes.nodes(home).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[1].config[SemanticsActions.OnClick].action!!.invoke()
        val reader = shadowOf(home).nextStartedActivity
        assertEquals(AiDetailEditActivity::class.java.name, reader.component?.className)
        val edit = Robolectric.buildActivity(AiDetailEditActivity::class.java, reader).setup().get()
        // The field exists only after the first Compose frame, so the test waits for a node with
        // SetText.
        ComposeNodes.waitFor { ComposeNodes.nodes(edit).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        val field = ComposeNodes.nodes(edit).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("I like reading books."))
        // Waiting for the shown text ensures recomposition has run before the view model is read.
        ComposeNodes.waitFor { ComposeNodes.texts(edit).any { it.contains("I like reading books.") } }
        println("[screen] AI reader edit page: " + ComposeNodes.texts(edit).joinToString(" | "))
        assertEquals("I like reading books.", edit.aiViewModel.textContent.value)
    }
}
