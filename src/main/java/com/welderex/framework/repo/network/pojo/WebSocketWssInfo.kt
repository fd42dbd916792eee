/*
 * Reply that carries a single chan string beside the base fields; it has no generated adapter.
 */
package com.welderex.framework.repo.network.pojo

class WebSocketWssInfo : AppBaseRequestBean() {
    var chan: String? = null
}
