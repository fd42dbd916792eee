package cn.telleto.android.digitize.module.base

import com.welderex.framework.repo.receiver.AppOnNetworkStatusChangeListener

/**
 * 网络状态监听器
 */
class NetworkStatusListener : AppOnNetworkStatusChangeListener
