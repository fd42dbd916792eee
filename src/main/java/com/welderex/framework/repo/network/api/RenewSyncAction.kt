/*
 * A no-argument callback that triggers AppRequestApi.appDataSync each time it is invoked.
 */
package com.welderex.framework.repo.network.api

internal object RenewSyncAction : () -> Unit {

    override fun invoke() {
        AppRequestApi.appDataSync()
    }
}
