/*
 * Serializable list row of a scan result; dictWord is transient, so it is dropped on serialization
 * and must be looked up again.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 二维码扫描结果中的一个词（列表类型 2），dictWord 在显示时查出。
 */
class QrCodeResultBodyInfo : MultiItemEntity, Serializable {
    var uwid: String? = null
    var key: String? = null
    @Transient
    var dictWord: DictWord? = null

    override val itemType: Int
        get() = 2
}
