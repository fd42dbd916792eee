package com.welderex.policy.listener

/**
 * 用户协议&隐私政策 签署结果监听
 */
interface OnWelderexPolicyAuthListener {
    /**
     * @return true 仅关闭弹窗；false 结束应用
     */
    fun onRejectProtocol(): Boolean

    fun onAgreeProtocol(isFirstLogin: Boolean)
}
