/*
 * Gives thin access to resource rows kept per domain and key through AppDaoResourceImpl. Bytes go
 * in and come out unchanged, and getString decodes the stored bytes as UTF-8 through Kotlin's
 * String constructor.
 */
package com.welderex.framework.repo.db.api

import com.welderex.framework.repo.db.impl.AppDaoResourceImpl

/**
 * 数据层: resources in table_app_resource_info, by group (domain) and key
 */
class AppDBResourceApi {

    companion object {
        fun getBytes(domain: String, key: String): ByteArray? = AppDaoResourceImpl.getResourceBufferByKey(domain, key)

        fun getString(domain: String, key: String): String? = getBytes(domain, key)?.let { String(it) }

        /**
         * Bytes are saved with a null md5.
         */
        fun putBytes(domain: String, key: String, bytes: ByteArray?) = AppDaoResourceImpl.saveResourceBytes(domain, key, null, bytes)

        fun putString(domain: String, key: String, value: String?, md5: String?) = AppDaoResourceImpl.saveResourceString(domain, key, value, md5)

        /**
         * md5 is stored in the res_value_md5 column.
         */
        fun saveResource(domain: String, key: String, value: String?, md5: String?) = putString(domain, key, value, md5)
    }
}
