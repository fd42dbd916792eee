package com.welderex.framework.repo.db.impl

/**
 * 首页模块 DAO (Data Access Object)
 */
internal class AppDaoHomeModuleImpl {
    companion object {
        /**
         * Unlike the other DAOs, this tag is a Lazy read through value.
         */
        private val tag: Lazy<String> = lazy { "AppDaoHomeModuleImpl" }
    }
}
