/*
 * Runs an Android service that keeps one MQTT connection. onStartCommand reads the broker URI,
 * client id, account, token and topic from the intent, startConnecting2 replaces any previous
 * client and builds the options, and connect() starts the attempt with the service as listener. On
 * success the stored topic is subscribed at QoS 1. On failure a daemon timer runs
 * RetryConnectTimerTask after 15 s, which calls connect() again. The client and topic live in the
 * companion object, and onDestroy cancels any pending retry and releases the client.
 */
package com.welderex.framework.repo.mqtt.dao

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.Timer
import kotlin.random.Random
import kotlin.random.nextInt
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

class AppMqttService : Service(), IMqttActionListener, MqttCallback {
  companion object {
    /**
     * Set on every start command, possibly to null, and read by onSuccess to pick the topic to
     * subscribe.
     */
    var subscribeTopic: String? = null

    const val extraServerUri = "extra_mqtt_server_uri"
    const val extraClientId = "extra_mqtt_client_id"
    const val extraSubscribeTopic = "extra_mqtt_subscribe_topic"
    const val extraConnectedAccount = "extra_mqtt_connected_account"
    const val extraConnectedToken = "extra_mqtt_connected_tkoken"

    private val tag = lazy { "AppMqttService" }
    val TAG: String by tag
    
    /**
     * Replaced on each valid start and set to null in onDestroy, so connect() and the retry task
     * then do nothing.
     */
    var mqttClient: MqttAndroidClient? = null
  }

  fun startConnecting2(
    account: String?,
    token: String?,
    serverUri: String?,
    clientId: String?,
    topic: String?
  ) {
    // If any value is null or empty, this logs and returns, and any existing client is left as it
    // was.
    if (account.isNullOrEmpty() || token.isNullOrEmpty() || serverUri.isNullOrEmpty() || clientId.isNullOrEmpty() || topic.isNullOrEmpty()) {
      WelderexLogApi.eLog("$TAG->startConnecting() failed account=$account or serverUri=$serverUri or clientId=$clientId or topic=$topic is null!")
      return
    }
    try {
      // The previous client is disconnected and unregistered before it is replaced.
      releaseClient()
      mqttClient = MqttAndroidClient(this, serverUri, clientId)
      mqttClient?.setCallback(this)
      connectOptions = MqttConnectOptions().apply {
        isCleanSession = true
        connectionTimeout = 15
        // The range is inclusive, so the keep-alive is one of 50, 51, 52, 53 or 54 seconds.
        keepAliveInterval = Random.nextInt(50..54)
        userName = account //用户名
        password = token.toCharArray() //密码
        isAutomaticReconnect = true
      }
      // This cancels a retry left over from an earlier failure, so it cannot fire while the new
      // client connects.
      resetRetryCount()
      connect()
    } catch (exception: MqttException) {
      WelderexLogApi.exception(TAG, exception)
    }
  }

  @Synchronized
  fun resetRetryCount() {
    WelderexLogApi.nLog("$TAG->resetRetryCount()")
    // A new start and onDestroy also stop a scheduled retry of the connect.
    retryTimer?.cancel()
  }

  @Synchronized
  fun connect() {
    try {
      WelderexLogApi.dLog("【mqtt开始连接】")
      mqttClient?.run {
        // When the client is already connected or no network is available, this returns silently
        // and schedules no retry.
        if (!isConnected && WelderexAppRequestApi.isNetworkAvailable(this@AppMqttService)) {
          // The service is passed as the action listener, so the result arrives in onSuccess or
          // onFailure.
          connect(connectOptions, null, this@AppMqttService)
        }
      }
    } catch (throwable: Throwable) {
      WelderexLogApi.exception(TAG, throwable)
    }
  }

  /** Disconnects the current client, if any, and unregisters it; a failed disconnect is logged. */
  private fun releaseClient() {
    mqttClient?.run {
      try {
        disconnect()
      } catch (throwable: Throwable) {
        WelderexLogApi.exception(TAG, throwable)
      }
      unregisterResources()
    }
  }

  override fun onBind(p0: Intent?): IBinder? {
    return null
  }

  override fun onDestroy() {
    try {
      AppBaseApplication.instance.let { appContext ->
        resetRetryCount()
        releaseClient()
        mqttClient = null
      }
    } catch (exception: MqttException) {
      WelderexLogApi.exception(TAG, exception)
    }
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // The topic is stored before connecting so that onSuccess can subscribe to it.
    subscribeTopic = intent?.getStringExtra(extraSubscribeTopic)
    startConnecting2(
      account = intent?.getStringExtra(extraConnectedAccount),
      token = intent?.getStringExtra(extraConnectedToken),
      serverUri = intent?.getStringExtra(extraServerUri),
      clientId = intent?.getStringExtra(extraClientId),
      topic = subscribeTopic
    )
    // If the process is killed, the system restarts the service with the last intent, so the
    // connection extras are read again.
    return Service.START_REDELIVER_INTENT
  }

  var connectOptions: MqttConnectOptions? = null
  var retryTimer: Timer? = null

  override fun onSuccess(asyncActionToken: IMqttToken?) {
    try {
      // QoS 1 asks for at-least-once delivery of messages on this topic.
      subscribeTopic?.let { mqttClient?.subscribe(it, 1) }
    } catch (exception: MqttException) {
      WelderexLogApi.exception(TAG, exception)
    }
  }

  override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
    WelderexLogApi.nLog("$TAG->onFailure()->连接失败 $exception")
    // Automatic reconnect only follows a connection that was made, so a failed connect is tried
    // again after 15 s, on a daemon timer.
    retryTimer?.cancel()
    retryTimer = Timer("mqtt_retry_connect", true).apply { schedule(RetryConnectTimerTask(this@AppMqttService), 15000L) }
  }

  override fun connectionLost(exception: Throwable?) {
    // This only logs; any reconnect after a lost connection comes from the automatic reconnect set
    // in the options.
    exception?.printStackTrace()
    WelderexLogApi.nLog("$TAG->connectionLost()->连接断开 $exception")
  }

  override fun messageArrived(topic: String?, message: MqttMessage?) {
    val responseOutermost = "MQTT消息到达"
    // Arriving messages are only logged as text; a null message logs an empty string.
    WelderexLogApi.nLog("[$responseOutermost]${message?.toString() ?: ""}")
  }

  override fun deliveryComplete(token: IMqttDeliveryToken?) {

  }

}
