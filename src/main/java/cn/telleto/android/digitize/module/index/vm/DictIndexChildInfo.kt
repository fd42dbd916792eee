package cn.telleto.android.digitize.module.index.vm

/**
 * 典籍信息
 */
class DictIndexChildInfo {

}
