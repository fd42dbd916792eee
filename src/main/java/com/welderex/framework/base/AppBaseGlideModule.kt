/*
 * Declares the app-wide Glide module; registerComponents adds nothing, so Glide keeps its default
 * registry of components.
 */
package com.welderex.framework.base

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * App全局Glide配置
 */
@GlideModule
class AppBaseGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }
}
