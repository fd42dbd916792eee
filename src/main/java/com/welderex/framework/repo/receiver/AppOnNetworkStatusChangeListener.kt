package com.welderex.framework.repo.receiver

/**
 * 网络状态变化监听
 */
interface AppOnNetworkStatusChangeListener
