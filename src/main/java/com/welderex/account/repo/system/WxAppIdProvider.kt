package com.welderex.account.repo.system

import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 获取wx登录appid相关函数
 */
internal object WxAppIdProvider: () -> String {
  /**
   * Reads wxAppId from WelderexAppEnvApi on every call; nothing is cached here.
   */
  override fun invoke(): String {
    return WelderexAppEnvApi.getWxAppId()
  }
}
