package cn.telleto.android.digitize.repo.database.impl

class DaoOfflinePackageInfoImpl {
    companion object {
        /**
         * The companion holds only a log tag, built lazily on first access.
         */
        val TAG by lazy {
            "DaoOfflinePackageInfoImpl"
        }
    }
}
