/*
 * A plain holder for one logged-in account: mutable fields for identity, token, profile and
 * third-party binding data, plus a companion of code constants for password state, account type,
 * login provider, binding status, last-login type, occupied-field kind and login status. The
 * no-arg constructor leaves every String field null and both Int fields at 0. The two-argument
 * constructor fills only uid and auth. Reading iconUrl returns the stored address without its
 * image-processing query, while the stored value itself is never changed.
 */
package com.welderex.framework.repo.db.pojo

/**
 * 登陆账户信息
 */
class AppAccountInfo() {

    /**
     * Delegates to the primary constructor first, which runs all property initializers, so uid and
     * auth set here are not reset to null afterwards; every other field keeps its default.
     */
    constructor(uid: String?, auth: String?) : this() {
        this.uid = uid
        this.auth = auth
    }

    /**
     * Several groups reuse the same numbers (ACCOUNT_TYPE_QQ, LAST_ACCOUNT_TYPE_MOBILE,
     * STUDY_PREFERENCE_PRIMARY_STUDENT and THIRD_PART_ACCOUNT_UNBIND_STATUS are all 0), so a code
     * only has meaning next to the field it is compared with.
     */
    companion object{
        /**
         * 无密码
         */
        const val ACCOUNT_NO_PASSWORD = "0"
        /**
         * 设置过密码
         */
        const val ACCOUNT_HAS_PASSWORD = "1"
        /**
         * 账户以手机号登录
         */
        const val ACCOUNT_TYPE_MOBILE = 5
        /**
         * 账户以OTP登录
         */
        const val ACCOUNT_TYPE_DICT= 4
        /**
         * 华为账号登录
         */
        const val ACCOUNT_PROVIDE_HUAWEI= "huawei"
        /**
         * 荣耀账号登录
         */
        const val ACCOUNT_PROVIDE_HONOR= " honor"
        /**
         * 账户以微信号登录
         */
        const val ACCOUNT_PROVIDE_WECHAT= "wechat"
        /**
         * 账户以QQ号登录
         */
        const val ACCOUNT_PROVIDE_QQ= "qq"
        /**
         * 账户以微博号登录
         */
        const val ACCOUNT_PROVIDE_WEIBO= "weibo"
        /**
         * 教育偏好-学生
         */
        const val STUDY_PREFERENCE_PRIMARY_STUDENT= 0
        /**
         * 教育偏好-老师
         */
        const val STUDY_PREFERENCE_PRIMARY_TEACHER= 1
        /**
         * 第三方账号未绑定手机号
         */
        const val THIRD_PART_ACCOUNT_UNBIND_STATUS= 0
        /**
         * 第三方账号已绑定手机号
         */
        const val THIRD_PART_ACCOUNT_BIND_STATUS= 1
        /**
         * 腾讯账号
         */
        const val ACCOUNT_TYPE_QQ= 0
        /**
         * 微博账号
         */
        const val ACCOUNT_TYPE_SINA= 1
        /**
         * 微信账号
         */
        const val ACCOUNT_TYPE_WEIXIN= 2
        /**
         * 华为账号
         */
        const val ACCOUNT_TYPE_HUAWEI= 3

        /**
         * 荣耀账号
         */
        const val ACCOUNT_TYPE_HONOR= 7
        /**
         * 闪验登录
         */
        const val ACCOUNT_TYPE_SHANYAN= 6
        /**
         * 最近一次登陆类型 0:手机号
         */
        const val LAST_ACCOUNT_TYPE_MOBILE= 0
        /**
         * 最近一次登陆类型 1:随机码
         */
        const val LAST_ACCOUNT_TYPE_ACCOUNT= 1
        /**
         * 最近一次登陆类型 2:闪验
         */
        const val LAST_ACCOUNT_TYPE_SHANYAN= 2
        /**
         * 最近一次登陆类型 3：第三方
         */
        const val LAST_ACCOUNT_TYPE_OTHER= 3

        /**
         * 账户被占用的类型 - 被占用手机号
         */
        const val OCCUPIED_PHONE="mob"
        /**
         * 账户被占用的类型 - 被占用邮箱
         */
        const val OCCUPIED_EMAIL="email"
        /**
         * 账户被占用的类型 - 被占用账号名(微信/qq/微博/华为)
         */
        const val OCCUPIED_NAME="name"
        /**
         * 用户状态：正常登录状态
         */
        const val LOGIN_STATUS_NOMAL= 0x001
        /**
         * 用户状态：校验失败状态
         */
        const val LOGIN_STATUS_CHECK_FAIL= 0x002
        /**
         * 用户状态：登录过期状态
         */
        const val LOGIN_STATUS_OUT_DATA= 0x003
        /**
         * 用户状态：账号在其它地方登录状态
         */
        const val LOGIN_STATUS_RELOGIN = 0x004
    }

    /**
     * 昵称
     */
    var nickname:String?= null
    /**
     * 头像，去掉 "?x-oss-process" 之后的处理参数
     */
     var iconUrl:String?= null
     get() {
        field?.let {
            if(it.contains("?x-oss-process"))
                // indexOf finds the first occurrence, and everything from there on is dropped,
                // including the leading '?'.
                return it.substring(0, it.indexOf("?x-oss-process"))
            return field
        }
        // Only reached when the stored value is null, so a null icon reads as null.
        return field
     }
    /**
     * 用户id
     */
    var uid: String?= null

    /**
     * 用户token
     */
    var auth: String?= null

    /**
     * 手机号
     */
    var mobile: String?= null
    /**
     * 密码
     */
    var password: String?= null
    /**
     * 登录账号
     */
    var username: String?= null
    /**
     * 是否有密码；0:无 1:有
     */
    var haspwd: String?= null
    /**
     * 账号类型 0:qq号 1: 微博号  2:微信号 3:华为 4:otp- 手机号+随机码
     */
    var type: Int= 0

    /**
     * 账号类型 0:qq号 1: 微博号  2:微信号 3:华为 4:otp- 手机号+随机码
     */
    var accountType: Int= 0
    /**
     * 第三方账号标识
     */
    var openid:String?= null


    /**
     * 第三方账号绑定状态： 0-未绑定手机号  1-已绑定手机号
     */
    var thirdpart:String?= null

    /**
     * 刷新标识
     */
    var refresh:String?= null


    /**
     * 年级
     */
    var grade:String?= null
    /**
     * 教育偏好
     */
    var education:String?= null
    /**
     * 区/县
     */
    var district:String?= null
    /**
     * 市
     */
    var city:String?= null
    /**
     * 省
     */
    var province:String?= null
    /**
     * 用户名
     */
    var name:String?= null
    /**
     * 邮箱
     */
     var email:String?= null

     /**
     * 学校
     */
     var school:String?= null
     /**
     * 绑定手机号
     */
     var mobile_binding:String?= null
     /**
     * 生日
     */
     var birth:String?= null
     /**
     * 性别
     */
     var gender:String?= null

     /**
     * 登陆时间
     */
     public var loginTime:String?= null
}
