/*
 * Wraps a user's label fields in a nested info object and puts it into request data; role, school
 * stage (as kid_educational_stage) and grade are each added only when non-empty.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import org.json.JSONObject

internal class UploadUserLabel(val userLabelInfo: AppUserLabelInfo) : (JSONObject) -> Unit {


    override fun invoke(cdata: JSONObject) {
        val infoObject = JSONObject()
        if (!userLabelInfo.role.isNullOrEmpty())
            infoObject.put("role", userLabelInfo.role)
        if (!userLabelInfo.schoolStage.isNullOrEmpty())
            infoObject.put("kid_educational_stage", userLabelInfo.schoolStage)
        if (!userLabelInfo.grade.isNullOrEmpty())
            infoObject.put("grade", userLabelInfo.grade)
        cdata.put("info", infoObject)
    }

}
