/*
 * Holds only a lazily built tag string in its companion object and has no database methods.
 */
package cn.telleto.android.digitize.repo.database.impl

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class DaoBookScanHistoryImpl {
    companion object {
        private val tag: String by lazy {
            "DaoBookScanHistoryImpl"
        }
    }
}
