package com.welderex.framework.repo.db.impl

internal class AppDaoPromotionImpl {
    companion object {
        /**
         * Holds only a lazily built tag, the simple class name, for logs.
         */
        val tag by lazy { AppDaoPromotionImpl::class.java.simpleName }
    }
}
