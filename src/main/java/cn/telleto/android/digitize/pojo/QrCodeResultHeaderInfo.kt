package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 二维码扫描的结果。
 */
class QrCodeResultHeaderInfo constructor() : MultiItemEntity, Serializable {

    var key: String? = null
    var subItems: MutableList<QrCodeResultBodyInfo>? =null

    fun addSubItem(info: QrCodeResultBodyInfo){
        // subItems starts null, so this does nothing until a list has been assigned.
        subItems?.add(info)
    }

    override val itemType: Int get() {
        return 1
    }
}
