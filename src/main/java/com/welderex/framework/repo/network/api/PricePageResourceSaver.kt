/*
 * When the price page data has state 1, stores each resource from notice_page_feedback and then
 * from page_feedback in the resource database under its map key. An entry is stored only if its
 * html is non-empty. Its full info is saved as JSON under the pair (key, key) together with its
 * md5; this is the same pair that DtypeUrlCollector reads with getString(id, id). The html goes
 * under a fixed name, and url_prefix and rules are saved only when non-empty. Both maps go through
 * the same steps, except that notice entries store html as ad_detail.html and page entries store
 * it as index.html.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.framework.repo.network.pojo.AppPricePageBean.AppPageResourceInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope

internal class PricePageResourceSaver(
    private val pricePageData: AppPricePageBean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any other state writes nothing at all.
        if (pricePageData.state == 1) {
            val notice_page_feedback: Map<String, AppPageResourceInfo>? = pricePageData.notice_page_feedback
            val dbApi = AppDBResourceApi
            // A key found in both maps is written twice: the page_feedback pass comes later and
            // writes the same key, url_prefix and rules pairs again.
            if (notice_page_feedback?.isNullOrEmpty() == false) {
                val iterator: Iterator<String> = notice_page_feedback.keys.iterator()
                while (iterator.hasNext()) {
                    val key: String = iterator.next()
                    val info: AppPageResourceInfo? = notice_page_feedback.get(key)
                    if (info != null) {
                        val html = info.html
                        if (html?.isNullOrEmpty() == false) {
                            // resourceInfo is the same map value as info. If serialisation fails,
                            // the error is logged and null is stored as the JSON, while the html
                            // and the other fields are still saved.
                            val resourceInfo = notice_page_feedback.get(key)
                            val jsonStr: String? = if (resourceInfo == null) null else runCatching {
                                WelderexAppJsonApi.moshi.adapter(AppPageResourceInfo::class.java).nullSafe()
                                    .toJson(resourceInfo)
                            }.onFailure {
                                WelderexLogApi.exception("WelderexAppJsonApi", it)
                            }.getOrNull()
                            // Only this record carries the md5; the per-field records pass null
                            // instead.
                            dbApi.putString(key, key, jsonStr, info.md5)
                            dbApi.putString(key, "ad_detail.html", html, null)
                            val url_prefix = info.url_prefix
                            // A null or empty url_prefix or rules value is not written at all.
                            if (url_prefix?.isNullOrEmpty() == false) {
                                dbApi.putString(key, "url_prefix", url_prefix, null)
                            }
                            val rules = info.rules
                            if (rules?.isNullOrEmpty() == false) {
                                dbApi.putString(key, "rules", rules, null)
                            }
                        }
                    }
                }
            }
            // Repeats the notice steps for page resources.
            val page_feedback: Map<String, AppPageResourceInfo>? = pricePageData.page_feedback
            if (page_feedback?.isNullOrEmpty() == false) {
                val iterator: Iterator<String> = page_feedback.keys.iterator()
                while (iterator.hasNext()) {
                    val key: String = iterator.next()
                    val info: AppPageResourceInfo? = page_feedback.get(key)
                    if (info != null) {
                        val html = info.html
                        if (html?.isNullOrEmpty() == false) {
                            val resourceInfo = page_feedback.get(key)
                            val jsonStr: String? = if (resourceInfo == null) null else runCatching {
                                WelderexAppJsonApi.moshi.adapter(AppPageResourceInfo::class.java).nullSafe()
                                    .toJson(resourceInfo)
                            }.onFailure {
                                WelderexLogApi.exception("WelderexAppJsonApi", it)
                            }.getOrNull()
                            dbApi.putString(key, key, jsonStr, info.md5)
                            // Page html is stored as index.html, so it is kept apart from
                            // ad_detail.html under the same key.
                            dbApi.putString(key, "index.html", html, null)
                            val url_prefix = info.url_prefix
                            if (url_prefix?.isNullOrEmpty() == false) {
                                dbApi.putString(key, "url_prefix", url_prefix, null)
                            }
                            val rules = info.rules
                            if (rules?.isNullOrEmpty() == false) {
                                dbApi.putString(key, "rules", rules, null)
                            }
                        }
                    }
                }
            }
        }
    }
}
