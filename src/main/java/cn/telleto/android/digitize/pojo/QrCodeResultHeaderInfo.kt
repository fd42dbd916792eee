package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 二维码扫描的结果。
 */
class QrCodeResultHeaderInfo constructor() : MultiItemEntity, Serializable {

    var key: String? = null
    var subItems: MutableList<QrCodeResultBodyInfo>? = mutableListOf()

    fun addSubItem(info: QrCodeResultBodyInfo){
        // subItems starts as an empty list; only a null assigned later makes this do nothing.
        subItems?.add(info)
    }

    override val itemType: Int get() {
        return 1
    }
}
