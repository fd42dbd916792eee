/*
 * Checks that the reading bookshelf, opened after app init when the book's plan file is missing,
 * sets its view model's plan list to an empty list.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.os.Looper
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadBookshelfActivityTest {
    @Test
    fun aBookWithoutAPlanFileOpensWithAnEmptyPlanList() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // No shipped lexicon has a ".reading" part, so the book's plan file is missing.
        val activity = Robolectric.buildActivity(ReadBookshelfActivity::class.java).setup().get()
        // Idling runs the main-looper work posted during setup, so the plan list is set before it
        // is read. assertEquals against emptyList also fails when the value is still null.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<ReadPlanInfo>(), activity.viewModel.readPlanList.value)
    }
}
