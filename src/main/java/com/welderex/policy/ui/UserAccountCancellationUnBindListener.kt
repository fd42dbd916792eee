package com.welderex.policy.ui

/**
 * 监听注销账号确认弹框解除绑定状态的回调接口类
 *
 * @param activity 上下文 UI 对象
 */
class UserAccountCancellationUnBindListener(val activity: UserAccountCancellationActivity) :
    UserAccountCancellationConfirmDialog.OnUnBindListener
