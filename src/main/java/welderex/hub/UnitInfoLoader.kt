/*
 * Loads each unit id's info from DBReviewApi, using the alternate loader for ids in
 * DictTypes.EMPTY_ARRAY. It posts the ids, the infos in list order and the default id's position
 * to viewModel.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi

class UnitInfoLoader(
    private val unitIds: List<String>,
    private val defaultDictType: String,
    private val viewModel: MemorizeViewModel
) {
    fun load() {
        var mIndex = -1
        val units = LinkedHashMap<String, MemorizeUnitInfo>()
        unitIds.forEach { dtype ->
            val unitInfo = when (dtype) {
                in DictTypes.EMPTY_ARRAY -> DBReviewApi.loadMemorizeUnitInfoAlt(dtype)
                else -> DBReviewApi.loadMemorizeUnitInfo(dtype)
            }
            // Duplicate ids keep one map entry holding the last load.
            units[dtype] = unitInfo
            if (dtype == defaultDictType) {
                mIndex = unitIds.indexOf(dtype)
            }
        }
        viewModel.dtypes.postValue(unitIds.toList())
        viewModel.memorizeUnits.postValue(units)
        // A default at index 0 or missing leaves unitCount unposted.
        if (mIndex > 0) {
            viewModel.unitCount.postValue(mIndex)
        }
    }
}
