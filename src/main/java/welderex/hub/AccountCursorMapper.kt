/*
 * Copies the columns of a cursor's first row into the account held by a lazy reference, so the
 * account object is created on the first field write and then filled in place. Because the mapper
 * is itself a function of Cursor, it can be passed wherever a (Cursor) -> Unit callback is
 * expected, and the caller reads the filled account back through the same Lazy.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.db.pojo.AppAccountInfo

/**
 * Fills the account from the first row of a cursor.
 *
 * @param accountRef Lazy<AppAccountInfo>
 */

class AccountCursorMapper(private val accountRef: Lazy<AppAccountInfo>) : (Cursor) -> Unit {
  override fun invoke(cursor: Cursor) {
    cursor.apply {
      // Only the first row is read and any further rows are ignored; the boolean from moveToFirst
      // is not checked before the reads below.
      moveToFirst()
      accountRef.value.uid = getString(getColumnIndex("uid"))
      accountRef.value.openid = getString(getColumnIndex("openid"))
      accountRef.value.username = getString(getColumnIndex("username"))
      accountRef.value.password = getString(getColumnIndex("password"))
      accountRef.value.nickname = getString(getColumnIndex("nickname"))
      accountRef.value.name = getString(getColumnIndex("name"))
      // Most columns are copied as strings, but accountType and type are read as ints.
      accountRef.value.accountType = getInt(getColumnIndex("accountType"))
      accountRef.value.auth = getString(getColumnIndex("auth"))
      accountRef.value.mobile = getString(getColumnIndex("mobile"))
      accountRef.value.email = getString(getColumnIndex("email"))
      accountRef.value.mobile_binding = getString(getColumnIndex("mobile_binding"))
      accountRef.value.type = getInt(getColumnIndex("type"))
      // The numeric login time is turned into its decimal text, so a stored 1700000000000 becomes
      // "1700000000000".
      accountRef.value.loginTime = "" + getLong(getColumnIndex("loginTime"))
      accountRef.value.iconUrl = getString(getColumnIndex("iconUrl"))
      accountRef.value.thirdpart = getString(getColumnIndex("thirdpart"))
      accountRef.value.haspwd = getString(getColumnIndex("haspwd"))
      accountRef.value.birth = getString(getColumnIndex("birth"))
      accountRef.value.grade = getString(getColumnIndex("grade"))
      accountRef.value.province = getString(getColumnIndex("province"))
      accountRef.value.city = getString(getColumnIndex("city"))
      accountRef.value.district = getString(getColumnIndex("district"))
      accountRef.value.school = getString(getColumnIndex("school"))
      accountRef.value.education = getString(getColumnIndex("education"))
      accountRef.value.gender = getString(getColumnIndex("gender"))
    }
  }
}
