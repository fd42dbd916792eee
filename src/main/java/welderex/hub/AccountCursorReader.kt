/*
 * Copies the first row of an account cursor into the AppAccountInfo passed to the constructor, one
 * column at a time, when the object is invoked as a function. Nothing is returned: the caller
 * reads the results from the same instance it supplied, which is changed in place.
 */
package welderex.hub

import android.database.Cursor

import com.welderex.framework.repo.db.pojo.AppAccountInfo

class AccountCursorReader(private val info: AppAccountInfo) : (Cursor?) -> Unit {
    override fun invoke(cursor: Cursor?) {
        // A null cursor throws NullPointerException before any field is set. The result of
        // moveToFirst is not checked, so every read below assumes at least one row.
        cursor!!.let {
            it.moveToFirst()
            val uid = it.getString(it.getColumnIndex("uid"))
            info.let { info ->
                info.uid = uid
                info.openid = it.getString(it.getColumnIndex("openid"))
                info.username = it.getString(it.getColumnIndex("username"))
                info.password = it.getString(it.getColumnIndex("password"))
                info.nickname = it.getString(it.getColumnIndex("nickname"))
                info.name = it.getString(it.getColumnIndex("name"))
                // Only accountType and type are read as ints. Every other column is read as a
                // string.
                info.accountType = it.getInt(it.getColumnIndex("accountType"))
                info.auth = it.getString(it.getColumnIndex("auth"))
                info.mobile = it.getString(it.getColumnIndex("mobile"))
                info.email = it.getString(it.getColumnIndex("email"))
                info.mobile_binding = it.getString(it.getColumnIndex("mobile_binding"))
                info.type = it.getInt(it.getColumnIndex("type"))
                // The long is stored as its decimal text, so 12345 becomes "12345".
                info.loginTime = "" + it.getLong(it.getColumnIndex("loginTime"))
                info.iconUrl = it.getString(it.getColumnIndex("iconUrl"))

                info.thirdpart = it.getString(it.getColumnIndex("thirdpart"))
                info.haspwd = it.getString(it.getColumnIndex("haspwd"))

                info.birth = it.getString(it.getColumnIndex("birth"))
                info.grade = it.getString(it.getColumnIndex("grade"))
                info.province = it.getString(it.getColumnIndex("province"))
                info.city = it.getString(it.getColumnIndex("city"))
                info.district = it.getString(it.getColumnIndex("district"))
                info.school = it.getString(it.getColumnIndex("school"))
                info.education = it.getString(it.getColumnIndex("education"))
                info.gender = it.getString(it.getColumnIndex("gender"))
            }
        }
    }
}
