/*
 * Opens the product purchase screen by starting an activity from the passed scope, which must also
 * be a Context or the cast throws.
 */
package cn.telleto.android.digitize.module.base

import android.content.Context
import android.content.Intent
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun BaseViewModel.canFreeUseOpenPurchasePage(activity: CoroutineScope) {
    val intent = Intent(activity as Context, ProductPurchaseActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    (activity as Context).startActivity(intent)
}
