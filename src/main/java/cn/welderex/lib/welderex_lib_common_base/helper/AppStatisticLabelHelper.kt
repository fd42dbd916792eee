/*
 * Empty class; its companion object declares no members.
 */
package cn.welderex.lib.welderex_lib_common_base.helper

class AppStatisticLabelHelper {
    companion object
}
