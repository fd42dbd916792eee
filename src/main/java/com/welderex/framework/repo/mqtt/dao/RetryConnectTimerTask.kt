package com.welderex.framework.repo.mqtt.dao

import com.welderex.log.api.WelderexLogApi
import java.util.TimerTask

/**
 * Scheduled on a java.util.Timer; run() executes on that timer's thread.
 */
class RetryConnectTimerTask(private val service: AppMqttService) : TimerTask() {
  override fun run() {
    // connect() does nothing once the service's client is gone or connected, or while offline.
    WelderexLogApi.nLog("${AppMqttService.TAG}->onRetryConnect()")
    service.connect()
  }

}
