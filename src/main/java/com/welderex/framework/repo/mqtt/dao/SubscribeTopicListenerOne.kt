/*
 * Implements Paho's action listener, but its success and failure callbacks are both empty.
 */
package com.welderex.framework.repo.mqtt.dao

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class SubscribeTopicListenerOne : IMqttActionListener {
  override fun onSuccess(asyncActionToken: IMqttToken?) {

  }

  override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {

  }
}
