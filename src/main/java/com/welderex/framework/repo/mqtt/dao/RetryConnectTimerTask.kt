package com.welderex.framework.repo.mqtt.dao

import java.util.TimerTask

/**
 * Scheduled on a java.util.Timer; run() executes on that timer's thread.
 */
class RetryConnectTimerTask : TimerTask() {
  override fun run() {
    // Resolves the tag, then fails: there is no client to reconnect here.
    AppMqttService.TAG
    throw NullPointerException()
  }

}
