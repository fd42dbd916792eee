package com.welderex.lib.ai.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.collection.ComposeNodes
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiDetailEditActivityTest {
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun startReadingSplitsTheTextIntoTheWordListThroughTheAppsCallback() {
        StandInServer.startForThisJvm()
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        WelderexAppEnvApi.doAgreeWelderexProtocol()
        // As the AI home's reading field opens the reader.
        val edit = Robolectric.buildActivity(AiDetailEditActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AiDetailEditActivity::class.java)).setup().get()
        ComposeNodes.waitFor { ComposeNodes.nodes(edit).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        ComposeNodes.nodes(edit).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("I like reading books."))
        ComposeNodes.idle(200)
        // The start button stands at the end of the camera's row.
        val nodes = ComposeNodes.nodes(edit)
        val camera = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("相机") == true }.boundsInRoot
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.center.y in camera.top..camera.bottom }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.waitFor { !edit.aiViewModel.splitWordsResult.value.isNullOrEmpty() }
        ComposeNodes.click(edit, "智能分词")
        ComposeNodes.waitFor { texts(edit.window.decorView).contains("reading") }
        println("[screen] AI reader: " + ComposeNodes.texts(edit).joinToString(" | ") + "; word list: " + texts(edit.window.decorView).joinToString(" | "))
        ComposeNodes.draw(edit, "j50_ai_words")
        assertEquals(listOf("I", "like", "reading", "books"), edit.aiViewModel.splitWordsResult.value!!.map { it.word })
        assertTrue(texts(edit.window.decorView).containsAll(listOf("I", "like", "reading", "books")))
        // Translation answers that it is not available.
        assertEquals("翻译与语法分析不可用", edit.aiViewModel.translateResult.value!!.msg)
    }
}
