/*
 * Builds a profile update body and copies each value it sends onto the held account record. invoke
 * gathers the provided fields into a nested object, then puts that object under info together with
 * the update action. Every value written to params is also assigned to the matching accountInfo
 * property, so the record changes at the moment invoke runs.
 */
package com.welderex.account.repo.network.api

import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.json.JSONObject

/**
 * When accountInfo is null, only the request is built and no record is touched.
 */
internal class UpdateUserInfoBody(
    private val name: String?,
    private val accountInfo: AppAccountInfo?,
    private val nickname: String?,
    private val head: String?,
    private val gender: String?,
    private val birth: String?,
    private val grade: String?,
    private val province: String?,
    private val city: String?,
    private val district: String?,
    private val education: String?,
    private val school: String?
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // Fields are nested under info rather than placed at the top level; if no field is set,
        // info is sent as an empty object.
        val params = JSONObject()
        // A null or empty value is skipped for both the request and the record. For example, name
        // "" sends no name key and keeps the old name. Inside apply, this is the same string as
        // name.
        name?.apply {
            if (isNotEmpty()) {
                params.put("name", name)
                accountInfo?.name = this
            }
        }
        nickname?.apply {
            if (isNotEmpty()) {
                params.put("nickname", nickname)
                accountInfo?.nickname = this
            }
        }
        head?.apply {
            if (isNotEmpty()) {
                params.put("head", head)
                // head is stored as iconUrl, the only field whose record property has a different
                // name.
                accountInfo?.iconUrl = this
            }
        }
        gender?.apply {
            if (isNotEmpty()) {
                params.put("gender", gender)
                accountInfo?.gender = this
            }
        }
        birth?.apply {
            if (isNotEmpty()) {
                params.put("birth", birth)
                accountInfo?.birth = this
            }
        }
        grade?.apply {
            if (isNotEmpty()) {
                params.put("grade", grade)
                accountInfo?.grade = this
            }
        }
        province?.apply {
            if (isNotEmpty()) {
                params.put("province", province)
                accountInfo?.province = this
            }
        }
        city?.apply {
            if (isNotEmpty()) {
                params.put("city", city)
                accountInfo?.city = this
            }
        }
        district?.apply {
            if (isNotEmpty()) {
                params.put("district", district)
                accountInfo?.district = this
            }
        }
        education?.apply {
            if (isNotEmpty()) {
                params.put("education", education)
                accountInfo?.education = this
            }
        }
        // school is sent even when empty, only null skips it
        school?.apply {
            params.put("school", school)
            accountInfo?.school = this
        }
        // put replaces existing keys, so reusing one json object overwrites info and action
        // instead of merging them.
        json.put("info", params)
        json.put("action", "update")
    }
}
