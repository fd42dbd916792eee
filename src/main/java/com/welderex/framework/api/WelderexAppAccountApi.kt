/*
 * Static account helpers over the local account store. Reads of uid, auth, login state and other
 * users' info delegate to AppDBAccountApi and AppDaoAccountImpl. saveUserInfo writes the account
 * row, mirrors uid and auth into shared preferences, and then clears the cached account in
 * AppResourceBuilder. quitCurrentAccount reuses saveUserInfo after setting auth to "-1", then
 * broadcasts the logged-out status. A uid of "0" and an auth of "-1" act as the logged-out
 * defaults, both in the auth getter and in the preference backup.
 */
package com.welderex.framework.api

import android.content.Intent
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoAccountImpl
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexAppAccountApi {
    companion object {
        // Property forms of the accessors below, as many callers read them.
        @get:JvmName("currentLoginUserUidProp") val currentLoginUserUid get() = getCurrentLoginUserUid()
        @get:JvmName("loginUserInfoProp") val loginUserInfo get() = getLoginUserInfo()
        @get:JvmName("lastLoginUserInfoProp") val lastLoginUserInfo get() = getLastLoginUserInfo()
        @get:JvmName("isLoginProp") val isLogin get() = isLogin()

        /**
         * 读取当前登录用户的uid
         */
        fun getCurrentLoginUserUid(): String {
            return AppDBAccountApi.getUid2()
        }

        /**
         * 读取当前登录用户的auth(为空时返回默认auth:-1)
         */
        fun getCurrentLoginUserAuth(): String {
            // A missing account yields "-1", the same value quitCurrentAccount writes, so callers
            // get one value for both no account and logged out.
            return AppDBAccountApi.getAccountInfo()?.auth ?: "-1"
        }

        /**
         * 退出当前登录账号
         */
        fun quitCurrentAccount() {
            val accountInfo = AppDBAccountApi.getAccountInfo()
            // Only an account that hasLoginInfo accepts is logged out; otherwise nothing is saved
            // and no broadcast is sent.
            if (AppDBAccountApi.hasLoginInfo(accountInfo)) {
                // 退出登录(仅将auth置为"-1")
                accountInfo?.apply {
                    // Only auth changes; every other field is written back unchanged by
                    // saveUserInfo.
                    auth = "-1"
                }
                // 存储用户信息和身份数据
                saveUserInfo(accountInfo)
                // App账号已经退出 发送广播通知所有订阅的广播接收成员
                val intent = Intent(AppBaseConstant.getAccountStatusReceiver())
                intent.putExtra("user_is_login", false)
                // Sent only after saveUserInfo has run, so receivers that read the account
                // afterwards get the auth already set to "-1".
                AppBaseApplication.getInstance().sendBroadcast(intent)
                WelderexLogApi.nLog("app quitCurrentAccount success and notify!")
            }
        }

        /**
         * 获取当前登录的用户信息
         */
        fun getLoginUserInfo(): AppAccountInfo? {
            return AppDBAccountApi.getAccountInfo()
        }

        /**
         * 获取上一次登录的用户信息
         */
        fun getLastLoginUserInfo(): AppAccountInfo? {
            return AppDaoAccountImpl.lastLoginUserInfo()
        }

        /**
         * 判断当前用户是否登录
         */
        fun isLogin(): Boolean {
            return AppDBAccountApi.isLoggedIn()
        }

        /**
         * 判断当前用户是否登录
         */
        fun isLogin(accountInfo: AppAccountInfo?): Boolean {
            return AppDBAccountApi.hasLoginInfo(accountInfo)
        }

        /**
         * 获取其它用户基本信息
         */
        fun getOtherUserInfo(uid: String?): AppAccountInfo? {
            // A null uid returns null without querying the DAO.
            if (uid == null) {
                return null
            }
            return AppDaoAccountImpl.getOtherUserInfo(uid)
        }

        /**
         * 存储用户信息和身份数据
         */
        fun saveUserInfo(accountInfo: AppAccountInfo?) {
            // A null argument only drops the cache and writes nothing.
            if (accountInfo == null) {
                AppResourceBuilder.getInstance().setAccountInfo(null)
                return
            }
            // 存储用户信息到数据库
            synchronized(AppDaoAccountImpl) {
                try {
                    val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    // The safe call skips the write when getDatabase returns null. The column
                    // list, the placeholder count and the argument array must stay in step: 24
                    // each, in the same order, so adding a field means changing all three.
                    database?.execSQL(
                        "replace into table_framework_user_0000" + "(" +
                                "uid," +
                                "openid," +
                                "username," +
                                "password," +
                                "nickname," +
                                "name," +
                                "accountType," +
                                "auth," +
                                "mobile," +
                                "email," +
                                "mobile_binding," +
                                "type," +
                                "loginTime," +
                                "iconUrl," +
                                "thirdpart," +
                                "haspwd," +
                                "gender," +
                                "birth," +
                                "grade," +
                                "province," +
                                "city," +
                                "district," +
                                "school," +
                                "education" +
                                ")" +
                                " values (" +
                                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                                ");",
                        arrayOf<Any?>(
                            accountInfo.uid,
                            accountInfo.openid,
                            accountInfo.username,
                            accountInfo.password,
                            accountInfo.nickname,
                            accountInfo.name,
                            accountInfo.accountType,
                            accountInfo.auth,
                            accountInfo.mobile,
                            accountInfo.email,
                            accountInfo.mobile_binding,
                            accountInfo.type,
                            accountInfo.loginTime,
                            accountInfo.iconUrl,
                            accountInfo.thirdpart,
                            accountInfo.haspwd,
                            accountInfo.gender,
                            accountInfo.birth,
                            accountInfo.grade,
                            accountInfo.province,
                            accountInfo.city,
                            accountInfo.district,
                            accountInfo.school,
                            accountInfo.education
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppDaoAccountImpl.TAG, e)
                }
            }
            // 存储用户信息到SharedPreference
            val uid = accountInfo.uid
            val auth = accountInfo.auth
            // Any missing or default uid or auth stores the plain defaults "0" and "-1". For
            // example, after quitCurrentAccount sets auth to "-1", both keys are reset even though
            // the uid is still valid.
            if (uid.isNullOrEmpty() || uid == "0" || auth.isNullOrEmpty() || auth == "-1") {
                // 存储默认uid和auth
                AppSharedPreferenceApi.putValue("00001", "0")
                AppSharedPreferenceApi.putValue("00002", "-1")
            } else {
                // 存储uid和auth
                AppSharedPreferenceApi.putValue(
                    "00001",
                    WelderexLogApi.encrypt(uid, AppNativeApi.getShareToken()) ?: ""
                )
                AppSharedPreferenceApi.putValue(
                    "00002",
                    WelderexLogApi.encrypt(auth, AppNativeApi.getShareToken()) ?: ""
                )
            }
            // 清理当前账号缓存: only once the row and the backups are written, so that no other thread
            // rebuilds the cache from a half-written account (the new uid with the old auth)
            AppResourceBuilder.getInstance().setAccountInfo(null)
        }

        /**
         * 读取学校logo
         */
        fun getUserSchoolLogo(): String {
            // A new AppDBPreferenceApi delegate is built on each call, and the local read goes
            // through its getValue.
            val schoolLogo: String by AppDBPreferenceApi(0, "1208", "")
            return schoolLogo
        }
    }
}
