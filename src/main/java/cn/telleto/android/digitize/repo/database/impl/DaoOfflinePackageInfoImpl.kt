package cn.telleto.android.digitize.repo.database.impl

class DaoOfflinePackageInfoImpl {
    companion object {
        /**
         * The log tag, built lazily on first access.
         */
        val TAG by lazy {
            "DaoOfflinePackageInfoImpl"
        }

        /**
         * Held around reads and writes of table_offline_package_info.
         */
        val tableLock = Any()
    }
}
