package com.welderex.account.repo.system

import com.welderex.framework.api.WelderexAppEnvApi

internal object WxSecretProvider:() -> String {
  /**
   * Reads wxAppSecret from WelderexAppEnvApi on every call; nothing is cached here.
   */
  override fun invoke(): String {
    return WelderexAppEnvApi.getWxAppSecret()
  }
}
