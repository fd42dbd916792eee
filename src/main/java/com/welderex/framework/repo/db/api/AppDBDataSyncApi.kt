/*
 * Builds a tag string: "user_tag" for null or empty bu, otherwise "user_tag_" plus bu, e.g.
 * "user_tag_x".
 */
package com.welderex.framework.repo.db.api

class AppDBDataSyncApi {

    companion object {


        @JvmStatic
        fun getUserTag(bu: String?): String {
            val builder = StringBuilder("user_tag")
            if (bu.isNullOrEmpty() ) {
                return builder.toString()
            }
            builder.append("_")
                .append(bu)
            return builder.toString()
        }
    }
}
