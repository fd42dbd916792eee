package com.welderex.framework.repo.mqtt.impl

/**
 * 推送接口.
 */
interface AppMqttImpl {

}
