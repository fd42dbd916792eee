package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

// Lesson rows (layout type 3) are the lesson modules of the tab.
internal fun HomeTabLessonFragment.isHomeLessonModule(entity: MultiItemEntity?): Boolean =
    entity is HomeModuleInfo.HomeModuleIntroInfo && entity.layoutItemType == 3

// Opens a home module page by its module id (dtype).
internal fun HomeTabLessonFragment.toModolePage(moduleId: String?) {
    (activity as? BaseActivity)?.openHomeModuleById(moduleId)
}

// Opens the purchase page for the given pay channel.
internal fun FragmentActivity.goPayPcwap(compId: Int) {
    startActivity(Intent(this, ProductPurchaseActivity::class.java).putExtra("extra_pay_channel", compId))
}

internal fun FragmentActivity.toSdkWebActivity(url: String?) {
    if (url.isNullOrEmpty()) return
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
