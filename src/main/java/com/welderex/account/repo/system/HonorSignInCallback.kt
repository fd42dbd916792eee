/*
 * Adapts the four-argument callback shape to onHonorSignInSuccess, passing the arguments in order
 * as uid, photoUrl, account and openId.
 */
package com.welderex.account.repo.system

import com.welderex.account.repo.system.OtherAccountApi.Companion.onHonorSignInSuccess

/**
 * 荣耀登录成功回调
 */
internal object HonorSignInCallback : (String?, String?, String?, String?) -> Unit {
  override fun invoke(p1: String?, p2: String?, p3: String?, p4: String?) {
    onHonorSignInSuccess(
      uid = p1,
      photoUrl = p2,
      account = p3,
      openId = p4
    )
  }
}
