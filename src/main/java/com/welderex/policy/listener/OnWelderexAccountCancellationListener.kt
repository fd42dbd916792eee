/*
 * Single callback a caller implements to learn that an account cancellation succeeded.
 */
package com.welderex.policy.listener

/**
 * 账号注销成功监听
 */
interface OnWelderexAccountCancellationListener {
    fun onAccountCancellation()
}
