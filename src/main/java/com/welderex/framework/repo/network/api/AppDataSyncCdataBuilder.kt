/*
 * Fills a mixsync request's cdata with the atype id as dtype and a nested cdata object holding two
 * sync payloads. Each payload is keyed by what AppDBDataSyncApi.getUserTag returns for its tag.
 * The learning-duration history belongs to the current login user, and its tag gets a device-type
 * suffix on wear devices. The learning-data tag depends on the atype id.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBDataSyncApi
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import org.json.JSONObject

internal object AppDataSyncCdataBuilder : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "mixsync")
        cdata.put("dtype", "${WelderexAppEnvApi.getAtypeId()}")
        // Holds the per-tag payloads and is attached to cdata only after both entries are added.
        val cdatasObj = JSONObject()
        // set learningduration
        "learningduration${if (WelderexAppUiApi.isWearDevice()) "_${WelderexAppUiApi.getDeviceType()}" else ""}".let { tag ->
            AppDBDataSyncApi.getUserTag(tag).let { userTag ->
                cdatasObj.put(
                    userTag,
                    AppDaoPageDuringImpl.getHistoryForSync(WelderexAppAccountApi.getCurrentLoginUserUid(), userTag)
                )
            }
        }

        // set training
        if ("9201" == "${WelderexAppEnvApi.getAtypeId()}") {
            // Atype 9201 syncs learning data under the cbs_wrongset tag instead of training.
            AppDBDataSyncApi.getUserTag("cbs_wrongset").let { userTag ->
                cdatasObj.put(
                    userTag,
                    WelderexAppLearningApi.getLearningDataForSync(userTag)
                )
            }
        } else {
            AppDBDataSyncApi.getUserTag("training").let { userTag ->
                cdatasObj.put(
                    userTag,
                    WelderexAppLearningApi.getLearningDataForSync(userTag)
                )
            }
        }
        cdata.put("cdata", cdatasObj)
    }
}
