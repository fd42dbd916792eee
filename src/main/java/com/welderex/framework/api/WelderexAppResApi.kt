package com.welderex.framework.api

import android.content.Context
import android.graphics.Typeface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi

class WelderexAppResApi {
    companion object {
        /**
         * Retrieves the array resource ID by its name.
         *
         * @param resKey The name of the array resource.
         * @return The resource ID, or 0 if the resource is not found.
         */
        fun getArrayIdByName(resKey: String?): Int {
            AppResourceBuilder.getInstance()
            if (!resKey.isNullOrEmpty()) {
                val context: Context = AppBaseApplication.getContext()
                try {
                    if (!AppResourceBuilder.arrayCache.containsKey(resKey)) {
                        val resourceTypeName = context.resources.getResourceTypeName(android.R.array.emailAddressTypes)
                        val identifier = context.resources.getIdentifier(resKey, resourceTypeName, context.packageName)
                        AppResourceBuilder.arrayCache[resKey] = identifier
                        return identifier
                    }
                    val cachedId = AppResourceBuilder.arrayCache[resKey]
                    if (cachedId != null) {
                        return cachedId
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceBuilder.TAG, e)
                }
            }
            return 0
        }

        /**
         * Retrieves the color resource ID by its name.
         *
         * @param resKey The name of the color resource.
         * @return The resource ID, or 0 if the resource is not found.
         */
        fun getColorIdByName(resKey: String?): Int {
            AppResourceBuilder.getInstance()
            if (!resKey.isNullOrEmpty()) {
                try {
                    val context: Context = AppBaseApplication.getContext()
                    if (!AppResourceBuilder.colorCache.containsKey(resKey)) {
                        val resourceTypeName = context.resources.getResourceTypeName(android.R.color.background_dark)
                        val identifier = context.resources.getIdentifier(resKey, resourceTypeName, context.packageName)
                        AppResourceBuilder.colorCache[resKey] = identifier
                        return identifier
                    }
                    val cachedId = AppResourceBuilder.colorCache[resKey]
                    if (cachedId != null) {
                        return cachedId
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceBuilder.TAG, e)
                }
            }
            return 0
        }

        /**
         * Retrieves the drawable resource ID by its name.
         *
         * @param resKey The name of the drawable resource.
         * @return The resource ID, or 0 if the resource is not found.
         */
        fun getDrawableIdByName(resKey: String?): Int {
            AppResourceBuilder.getInstance()
            if (!resKey.isNullOrEmpty()) {
                try {
                    val context: Context = AppBaseApplication.getContext()
                    if (!AppResourceBuilder.drawableCache.containsKey(resKey)) {
                        val resourceTypeName = context.resources.getResourceTypeName(android.R.drawable.sym_def_app_icon)
                        val identifier = context.resources.getIdentifier(resKey, resourceTypeName, context.packageName)
                        // Only found resources are cached
                        if (identifier > 0) {
                            AppResourceBuilder.drawableCache[resKey] = identifier
                        }
                        return identifier
                    }
                    val cachedId = AppResourceBuilder.drawableCache[resKey]
                    if (cachedId != null) {
                        return cachedId
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceBuilder.TAG, e)
                }
            }
            return 0
        }

        /**
         * Retrieves the mipmap resource ID by its name.
         *
         * @param resKey The name of the mipmap resource.
         * @return The resource ID, or 0 if the resource is not found.
         */
        fun getMipmapIdByName(resKey: String?): Int {
            AppResourceBuilder.getInstance()
            if (!resKey.isNullOrEmpty()) {
                try {
                    val context: Context = AppBaseApplication.getContext()
                    val cacheKey = "mipmap/$resKey"
                    if (!AppResourceBuilder.drawableCache.containsKey(cacheKey)) {
                        val resourceTypeName = context.resources.getResourceTypeName(android.R.mipmap.sym_def_app_icon)
                        val identifier = context.resources.getIdentifier(resKey, resourceTypeName, context.packageName)
                        // Only found resources are cached
                        if (identifier > 0) {
                            AppResourceBuilder.drawableCache[cacheKey] = identifier
                        }
                        return identifier
                    }
                    val cachedId = AppResourceBuilder.drawableCache[cacheKey]
                    if (cachedId != null) {
                        return cachedId
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceBuilder.TAG, e)
                }
            }
            return 0
        }

        /**
         * Retrieves the string resource by its name.
         *
         * @param resKey The name of the string resource.
         * @return The string resource, resKey itself if the resource is not found,
         * or null if resKey is null or empty.
         */
        fun getStringByName(resKey: String?): String? {
            AppResourceBuilder.getInstance()
            if (!resKey.isNullOrEmpty()) {
                val context: Context = AppBaseApplication.getContext()
                val resId: Int = try {
                    if (AppResourceBuilder.stringCache.containsKey(resKey)) {
                        AppResourceBuilder.stringCache[resKey] ?: 0
                    } else {
                        val resourceTypeName = context.resources.getResourceTypeName(android.R.string.cancel)
                        val identifier = context.resources.getIdentifier(resKey, resourceTypeName, context.packageName)
                        AppResourceBuilder.stringCache[resKey] = identifier
                        identifier
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceBuilder.TAG, e)
                    -1
                }
                return if (resId > 0) context.getString(resId) else resKey
            }
            return null
        }

        /**
         * Retrieves the Typeface for a font file in the assets.
         *
         * @param assetsFontPath The path to the font file.
         * @return The Typeface object, or null.
         */
        fun getTypefaceByName(assetsFontPath: String?): Typeface? {
            return AppResourceBuilder.getFont2(assetsFontPath)
        }

        /**
         * Retrieves the key of the resource compared to the index queue.
         *
         * @return The list.
         */
        fun getUwidQueue(): java.util.ArrayList<String> {
            AppResourceBuilder.getInstance()
            return AppResourceBuilder.indexUwidListCache
        }

        /**
         * Set the key of the resource compared to the index queue.
         *
         * @param uwidList The list of key of the resource compared to the index queue.
         */
        fun setUwidQueue(uwidList: List<String>?) {
            AppResourceBuilder.getInstance()
            AppResourceBuilder.indexUwidListCache.clear()
            if (!uwidList.isNullOrEmpty()) {
                AppResourceBuilder.indexUwidListCache.addAll(uwidList)
            }
        }
    }
}
