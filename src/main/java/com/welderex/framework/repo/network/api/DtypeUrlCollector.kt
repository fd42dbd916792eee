/*
 * For each dtype id in order, reads a JSON string stored in the resource database under the id as
 * both arguments and parses it with Moshi into an AppPageResourceInfo. Every entry of its others
 * and images lists is then appended to the list held in the shared Ref, tagged with that id. The
 * list is created only when the first entry is added, so the Ref's element stays null if no id
 * yields any entry. A failure on one id is logged, and the loop goes on to the next id.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.network.pojo.AppPricePageBean.AppPageResourceInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class DtypeUrlCollector(
    private val dtypeIds: List<String>,
    private val pageUrlResourceList: Ref.ObjectRef<List<String>>
) {
    /**
     * Returns nothing; the result is the list in pageUrlResourceList.element, which callers read
     * once this returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val ref = pageUrlResourceList
        val iterator: Iterator<String> = dtypeIds.iterator()
        while (iterator.hasNext()) {
            val dtypeid: String = iterator.next()
            try {
                val jsonStr = AppDBResourceApi.getString(dtypeid, dtypeid)
                // A missing or empty string is skipped without any parsing.
                if (jsonStr != null && jsonStr.length > 0) {
                    // A parse error is logged together with the raw string and becomes null, so
                    // that id adds nothing; the nullSafe adapter also yields null for a JSON null.
                    val pageInfo: AppPageResourceInfo? = runCatching {
                        WelderexAppJsonApi.moshi.adapter(AppPageResourceInfo::class.java).nullSafe()
                            .fromJson(jsonStr)
                    }.onFailure {
                        WelderexLogApi.exception(
                            "WelderexAppJsonApi", it,
                            "fromJson() jsonStr=" + jsonStr + " type=" + AppPageResourceInfo::class.java
                        )
                    }.getOrNull()
                    if (pageInfo != null) {
                        val others: List<String>? = pageInfo.others
                        // The comparison is true only when others is non-null and non-empty.
                        if (others?.isNullOrEmpty() == false) {
                            val iterator2: Iterator<String> = others.iterator()
                            while (iterator2.hasNext()) {
                                val it: String = iterator2.next()
                                // An element that is already present is appended to, so it must be
                                // a mutable list.
                                if (ref.element == null) {
                                    ref.element = ArrayList<String>()
                                }
                                (ref.element as MutableList<String>).add(dtypeid + "####" + it)
                            }
                        }
                        // Images are added after others for the same id, so each id contributes
                        // all its others entries and then all its images entries.
                        val images: List<String>? = pageInfo.images
                        if (images?.isNullOrEmpty() == false) {
                            val iterator2: Iterator<String> = images.iterator()
                            while (iterator2.hasNext()) {
                                val it: String = iterator2.next()
                                if (ref.element == null) {
                                    ref.element = ArrayList<String>()
                                }
                                (ref.element as MutableList<String>).add(dtypeid + "####" + it)
                            }
                        }
                    }
                }
            } catch (th: Throwable) {
                // Catches anything thrown while handling this id, database reads included, so
                // later ids are still processed.
                WelderexLogApi.exception(AppRequestApi.tag, th)
            }
        }
    }
}
