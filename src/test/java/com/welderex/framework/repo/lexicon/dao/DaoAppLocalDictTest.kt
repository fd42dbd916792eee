/*
 * Runs the app's init, then fetches the shipped lexicon by file name. It checks that a lookup by
 * key and a lookup by id reach the same record, and that the record's JSON body, once its line
 * header is trimmed, carries the expected pronunciation.
 */
package com.welderex.framework.repo.lexicon.dao

import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppLexiconApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoAppLocalDictTest {
    @Test
    fun aShippedWordIsFoundAfterTheAssetIsInstalledAndLoaded() {
        // The app's init makes the file directories, then the lexicon is installed on first use:
        // assets/ciku/<name>.adgz -> files/download -> convertADict -> files/data -> loadADict
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // The !! fails the test at once if the dictionary was not installed and loaded.
        val dict = WelderexAppLexiconApi.getADict("sw_gjxhdzd_10010.dict")!!
        val record = dict.searchByKey2("中")!!
        assertEquals("zhōng", JSONObject(LocalDictApi.trimLineHeader(record)).getString("symbol"))
        // Lookup by uwid must return exactly the record found by key, so both indexes point at one
        // entry.
        assertEquals(record, dict.searchByUwid2("100001"))
    }
}
