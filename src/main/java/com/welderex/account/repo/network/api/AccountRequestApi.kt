package com.welderex.account.repo.network.api

import com.welderex.account.R
import com.welderex.account.repo.network.pojo.AccountThirdPartBindBean
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

class AccountRequestApi {

    companion object {

        private val tag by lazy { AccountRequestApi::class.java.simpleName }

        /**
         * 对应接口 thirdpart_bind.php
         * 绑定第三方平台帐号
         * type 平台类型
         * token 平台返回的访问令牌
         * flag 请求标记 flg
         */
        fun bindThirdAccount(type: Int, token: String, flag: Boolean): AccountThirdPartBindBean {
            var resultBean: AccountThirdPartBindBean? = null

            resultBean = WelderexAppRequestApi.jsonBeanRequest<AccountThirdPartBindBean>({ jsonObj ->
                jsonObj.put("flg", if(flag){1}else{0})
                jsonObj.put("type", type)
                jsonObj.put("token", token)
            },AccountThirdPartBindBean::class.java, AppRequestUrlApi.URL_THIRD_PART_BIND)

            // On success a fresh bean carrying only State 1 is returned, so any other field or
            // message from the response is dropped.
            if (resultBean?.State == 1) {
                val bindInfo = AccountThirdPartBindBean()
                bindInfo.State = 1
                return bindInfo
            } else if(resultBean?.State == 4){
                // state 4：有原帐号时改为 -9999，否则按无网络处理
                val orgAcc = resultBean.org_acc
                // State 4 without an original account is reported as -17 with the no-network
                // message. With one, State becomes -9999 and org_acc is kept for the caller.
                if (orgAcc.isNullOrEmpty()) {
                    val bean = AccountThirdPartBindBean()
                    bean.State = -17
                    bean.Msg = AppBaseApplication.getInstance()
                        .getString(R.string.no_network)
                    return bean
                } else {
                    resultBean.State = -9999
                }
            }
            // Any other state is passed through unchanged.
            return resultBean
        }

        /**
         * 对应接口 update.php
         */
        fun bindUserEmail(email: String): AppBaseRequestBean {
            var resultBean: AppBaseRequestBean?

            resultBean = WelderexAppRequestApi.jsonBeanRequest<AppBaseRequestBean>({ jsonObj ->
                jsonObj.put("email", email)
            },AppBaseRequestBean::class.java,AppRequestUrlApi.URL_UPDATE)

            if(resultBean?.State == 1){
                val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
                accountInfo?.email = email
                // An empty username falls back to the newly bound email.
                if (accountInfo?.username.isNullOrEmpty()) {
                    accountInfo?.username = email
                }
                WelderexAppAccountApi.saveUserInfo(accountInfo)
                // The reply is replaced by a plain State 1 bean with no message.
                resultBean = AppBaseRequestBean(1, null)
            }
            return resultBean
        }
    }

}
