package cn.telleto.android.digitize.module.index.vm

import java.io.Serializable

/**
 * 典籍信息
 */
class DictIndexChildInfo : Serializable {

}
