/*
 * Copies the first row of an account query cursor into the app's account object, one field per
 * column. Each column is found by name, so the order of columns in the query does not matter. The
 * mapper is a one-argument function object: whoever runs the query passes it the cursor. It
 * returns nothing; its only effect is writing fields on the account that
 * AccountStore.Holder.accountOf resolves from the lazy holder given at construction.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.db.pojo.AppAccountInfo

internal class AccountInfoCursorMapper(private val accountHolder: Lazy<AppAccountInfo>) : ParamFunction<Cursor, Unit> {
    override fun invoke(cursor: Cursor) {
        with(cursor) {
            // Only the row this moves to is read, so any later rows in the cursor are ignored.
            moveToFirst()
            // Every assignment resolves the account again through accountOf instead of keeping a
            // local reference.
            AccountStore.Holder.accountOf(accountHolder).uid = getString(getColumnIndex("uid"))
            AccountStore.Holder.accountOf(accountHolder).openid = getString(getColumnIndex("openid"))
            AccountStore.Holder.accountOf(accountHolder).username = getString(getColumnIndex("username"))
            AccountStore.Holder.accountOf(accountHolder).password = getString(getColumnIndex("password"))
            AccountStore.Holder.accountOf(accountHolder).nickname = getString(getColumnIndex("nickname"))
            AccountStore.Holder.accountOf(accountHolder).name = getString(getColumnIndex("name"))
            // accountType and type are read as integers, while the other columns here are read as
            // text.
            AccountStore.Holder.accountOf(accountHolder).accountType = getInt(getColumnIndex("accountType"))
            AccountStore.Holder.accountOf(accountHolder).auth = getString(getColumnIndex("auth"))
            AccountStore.Holder.accountOf(accountHolder).mobile = getString(getColumnIndex("mobile"))
            AccountStore.Holder.accountOf(accountHolder).email = getString(getColumnIndex("email"))
            AccountStore.Holder.accountOf(accountHolder).mobile_binding = getString(getColumnIndex("mobile_binding"))
            AccountStore.Holder.accountOf(accountHolder).type = getInt(getColumnIndex("type"))
            // loginTime is read from the row as a long, but the field holds text, so 1500 is
            // stored as "1500".
            AccountStore.Holder.accountOf(accountHolder).loginTime = getLong(getColumnIndex("loginTime")).toString()
            AccountStore.Holder.accountOf(accountHolder).iconUrl = getString(getColumnIndex("iconUrl"))
            AccountStore.Holder.accountOf(accountHolder).thirdpart = getString(getColumnIndex("thirdpart"))
            AccountStore.Holder.accountOf(accountHolder).haspwd = getString(getColumnIndex("haspwd"))
            AccountStore.Holder.accountOf(accountHolder).birth = getString(getColumnIndex("birth"))
            AccountStore.Holder.accountOf(accountHolder).grade = getString(getColumnIndex("grade"))
            AccountStore.Holder.accountOf(accountHolder).province = getString(getColumnIndex("province"))
            AccountStore.Holder.accountOf(accountHolder).city = getString(getColumnIndex("city"))
            AccountStore.Holder.accountOf(accountHolder).district = getString(getColumnIndex("district"))
            AccountStore.Holder.accountOf(accountHolder).school = getString(getColumnIndex("school"))
            AccountStore.Holder.accountOf(accountHolder).education = getString(getColumnIndex("education"))
            AccountStore.Holder.accountOf(accountHolder).gender = getString(getColumnIndex("gender"))
        }
    }
}
