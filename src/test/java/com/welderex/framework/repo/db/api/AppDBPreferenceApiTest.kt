package com.welderex.framework.repo.db.api

import com.welderex.framework.base.AppBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDBPreferenceApiTest {
    @Test
    fun aSettingStoredIsReadBack() {
        // The first open creates the framework tables, as the launch does before anything else.
        AppBaseApplication.getInstance().getDatabaseForInit2()
        assertEquals(7, AppDBPreferenceApi.getPreference(0, "0041_test", 7))
        AppDBPreferenceApi.putPreference(0, "0041_test", 42)
        assertEquals(42, AppDBPreferenceApi.getPreference(0, "0041_test", 7))
    }
}
