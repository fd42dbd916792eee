package com.welderex.framework.repo.db.api

/**
 * An empty class whose companion object declares no members.
 */
class AppDBPageDuringApi {
    companion object
}
