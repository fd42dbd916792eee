/*
 * Loads user account records from the local table table_framework_user_0000 into AppAccountInfo
 * objects. Each of the three lookups opens the database through AppDBApi.getDatabase(false), runs
 * a parameterised rawQuery, and passes the cursor to forEachRow. The callback given to forEachRow
 * copies the same set of columns into one AppAccountInfo. The lookups differ in their filter on
 * auth or uid and in what they return after an exception: the two nullable lookups return null,
 * while loginUserInfo still returns its object. Errors are logged under TAG instead of being
 * thrown to the caller.
 */
package com.welderex.framework.repo.db.impl

import com.welderex.framework.repo.db.api.AppDBApi.Companion.forEachRow
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi

class AppDaoAccountImpl {
    companion object {
        /**
         * Log tag passed to WelderexLogApi.exception by every catch block in this class.
         */
        val TAG by lazy {
            "AppDaoAccountImpl"
        }

        /**
         * Returns the row whose auth equals "-1" with the largest loginTime, because rows come
         * back sorted newest first and the callback reads the first row. The result is null only
         * when an exception is caught.
         */
        fun lastLoginUserInfo(): AppAccountInfo? {
            try {
                // Lazy, so the object is created either inside the callback or at the return
                // below. Without an exception the result is therefore non-null, and it keeps
                // default fields if the callback never assigns them.
                val info by lazy {
                    AppAccountInfo()
                }
                AppDBApi.getDatabase(false)
                    ?.rawQuery(
                        "select * from table_framework_user_0000 where auth=? order by loginTime desc",
                        arrayOf("-1")
                    )
                    .forEachRow {
                        // moveToFirst below repositions the cursor on every call. If the callback
                        // runs for several rows, each run overwrites info with the same first row.
                        cursor->
                        cursor.moveToFirst()
                        // getColumnIndex returns -1 for a column the table lacks. Reading index -1
                        // throws on Android cursors, and the catch below turns that into a null
                        // result.
                        info.uid = cursor.getString(cursor.getColumnIndex("uid"))
                        info.openid = cursor.getString(cursor.getColumnIndex("openid"))
                        info.username = cursor.getString(cursor.getColumnIndex("username"))
                        info.password = cursor.getString(cursor.getColumnIndex("password"))
                        info.nickname = cursor.getString(cursor.getColumnIndex("nickname"))
                        info.name = cursor.getString(cursor.getColumnIndex("name"))
                        info.accountType = cursor.getInt(cursor.getColumnIndex("accountType"))

                        // auth is compared as text: lastLoginUserInfo selects rows where it equals
                        // "-1", and loginUserInfo selects rows where it does not.
                        info.auth = cursor.getString(cursor.getColumnIndex("auth"))
                        info.mobile = cursor.getString(cursor.getColumnIndex("mobile"))
                        info.email = cursor.getString(cursor.getColumnIndex("email"))
                        info.mobile_binding = cursor.getString(cursor.getColumnIndex("mobile_binding"))
                        info.type = cursor.getInt(cursor.getColumnIndex("type"))

                        // loginTime is read as an integer and kept as its decimal text, so 1234
                        // becomes "1234".
                        info.loginTime = cursor.getLong(cursor.getColumnIndex("loginTime")).toString()

                        info.iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"))
                        info.thirdpart = cursor.getString(cursor.getColumnIndex("thirdpart"))
                        info.haspwd = cursor.getString(cursor.getColumnIndex("haspwd"))

                        info.birth = cursor.getString(cursor.getColumnIndex("birth"))
                        info.grade = cursor.getString(cursor.getColumnIndex("grade"))
                        info.province = cursor.getString(cursor.getColumnIndex("province"))
                        info.city = cursor.getString(cursor.getColumnIndex("city"))
                        info.district = cursor.getString(cursor.getColumnIndex("district"))
                        info.school = cursor.getString(cursor.getColumnIndex("school"))
                        info.education = cursor.getString(cursor.getColumnIndex("education"))

                        info.gender = cursor.getString(cursor.getColumnIndex("gender"))
                    }
                return info
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }

        /**
         * Returns the account whose auth is anything other than "-1". If the callback assigns
         * nothing, the object keeps the placeholder uid "0" and auth "-1" set below.
         */
        fun loginUserInfo(): AppAccountInfo {
            val info = AppAccountInfo()
            info.uid = "0"
            info.auth = "-1"
            try {
                // The query has no ORDER BY, so when several rows match, SQL does not define which
                // one comes first.
                AppDBApi.getDatabase(false)
                    ?.rawQuery(
                        "select * from table_framework_user_0000 where auth!=?",
                        arrayOf("-1")
                    )
                    .forEachRow {
                        cursor->
                        cursor.moveToFirst()

                        info.uid = cursor.getString(cursor.getColumnIndex("uid"))
                        info.openid = cursor.getString(cursor.getColumnIndex("openid"))
                        info.username = cursor.getString(cursor.getColumnIndex("username"))
                        info.password = cursor.getString(cursor.getColumnIndex("password"))
                        info.nickname = cursor.getString(cursor.getColumnIndex("nickname"))
                        info.name = cursor.getString(cursor.getColumnIndex("name"))
                        info.accountType = cursor.getInt(cursor.getColumnIndex("accountType"))

                        info.auth = cursor.getString(cursor.getColumnIndex("auth"))
                        info.mobile = cursor.getString(cursor.getColumnIndex("mobile"))
                        info.email = cursor.getString(cursor.getColumnIndex("email"))
                        info.mobile_binding = cursor.getString(cursor.getColumnIndex("mobile_binding"))
                        info.type = cursor.getInt(cursor.getColumnIndex("type"))
                        info.loginTime = cursor.getLong(cursor.getColumnIndex("loginTime")).toString()

                        info.iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"))
                        info.thirdpart = cursor.getString(cursor.getColumnIndex("thirdpart"))
                        info.haspwd = cursor.getString(cursor.getColumnIndex("haspwd"))
                        info.birth = cursor.getString(cursor.getColumnIndex("birth"))
                        info.grade = cursor.getString(cursor.getColumnIndex("grade"))
                        info.province = cursor.getString(cursor.getColumnIndex("province"))
                        info.city = cursor.getString(cursor.getColumnIndex("city"))
                        info.district = cursor.getString(cursor.getColumnIndex("district"))
                        info.school = cursor.getString(cursor.getColumnIndex("school"))
                        info.education = cursor.getString(cursor.getColumnIndex("education"))
                        info.gender = cursor.getString(cursor.getColumnIndex("gender"))
                    }
            } catch (e: Exception) {
                // An exception part way through the callback leaves the fields already copied in
                // place, mixed with the placeholder or default values. That object is still
                // returned.
                WelderexLogApi.exception(TAG, e)
            }
            return info
        }

        /**
         * Looks up one account by uid, which is bound as a query argument rather than spliced into
         * the SQL. Returns null only when an exception is caught.
         */
        fun getOtherUserInfo(uid: String): AppAccountInfo? {
            try {
                val info by lazy {
                    AppAccountInfo()
                }

                // Uses the same column mapping as the two methods above, so any change to the
                // table's columns has to be made in all three callbacks.
                AppDBApi.getDatabase(false)
                    ?.rawQuery(
                        "select * from table_framework_user_0000 where uid=?",
                        arrayOf(uid)
                    )
                    .forEachRow {
                        cursor->
                        cursor.moveToFirst()

                        info.uid = cursor.getString(cursor.getColumnIndex("uid"))
                        info.openid = cursor.getString(cursor.getColumnIndex("openid"))
                        info.username = cursor.getString(cursor.getColumnIndex("username"))
                        info.password = cursor.getString(cursor.getColumnIndex("password"))
                        info.nickname = cursor.getString(cursor.getColumnIndex("nickname"))
                        info.name = cursor.getString(cursor.getColumnIndex("name"))
                        info.accountType = cursor.getInt(cursor.getColumnIndex("accountType"))

                        info.auth = cursor.getString(cursor.getColumnIndex("auth"))
                        info.mobile = cursor.getString(cursor.getColumnIndex("mobile"))
                        info.email = cursor.getString(cursor.getColumnIndex("email"))
                        info.mobile_binding = cursor.getString(cursor.getColumnIndex("mobile_binding"))
                        info.type = cursor.getInt(cursor.getColumnIndex("type"))
                        info.loginTime = cursor.getLong(cursor.getColumnIndex("loginTime")).toString()

                        info.iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"))
                        info.thirdpart = cursor.getString(cursor.getColumnIndex("thirdpart"))
                        info.haspwd = cursor.getString(cursor.getColumnIndex("haspwd"))
                        info.birth = cursor.getString(cursor.getColumnIndex("birth"))
                        info.grade = cursor.getString(cursor.getColumnIndex("grade"))
                        info.province = cursor.getString(cursor.getColumnIndex("province"))
                        info.city = cursor.getString(cursor.getColumnIndex("city"))
                        info.district = cursor.getString(cursor.getColumnIndex("district"))
                        info.school = cursor.getString(cursor.getColumnIndex("school"))
                        info.education = cursor.getString(cursor.getColumnIndex("education"))

                        info.gender = cursor.getString(cursor.getColumnIndex("gender"))
                    }
                return info
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }
    }
}
