/*
 * Maps a user's stored role info to a numeric crowd-label code string. On a background coroutine,
 * it also loads the current role, passes its code through a caller-supplied transform and adds the
 * result as a statistics label.
 */
package cn.welderex.lib.welderex_lib_common_base.repo

import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Codes run from "1" to "18". The 教师 branch gives 1–6 and falls back to grade only when
 * schoolStage is null: for example, a null schoolStage and grade "初中" gives "3". The 学生家长 branch
 * gives 7–10 from schoolStage alone. An unmatched stage gives its branch's lowest code, and any
 * unlisted role gives "18".
 */
fun resolveUserLabelCode(info: AppUserLabelInfo): String {
    return when (info.role) {
        "教师" -> when (info.schoolStage ?: info.grade) {
            "学前", "学龄前" -> "1"
            "小学" -> "2"
            "初中" -> "3"
            "高中" -> "4"
            "大学" -> "5"
            "研究生" -> "6"
            else -> "1"
        }
        "学生家长" -> when (info.schoolStage) {
            "学前", "学龄前" -> "7"
            "小学" -> "8"
            "初中" -> "9"
            "高中" -> "10"
            else -> "7"
        }
        "小学生" -> "11"
        "初中生" -> "12"
        "高中生" -> "13"
        "大学生" -> "14"
        "研究生" -> "15"
        "上班族" -> "16"
        "退休人员" -> "17"
        else -> "18"
    }
}

fun CoroutineScope.getCurrentUserCrowdThenAddLabel(
    onLabelCallback: (String) -> String,
) {
    launch(Dispatchers.Default) {
        // Nothing is labelled when no valid role info exists. The callback's return value, not the
        // raw code, is what gets added.
        UserRoleRepository.currentRoleInfo()?.let {
            // 人群标签
            AppStatisticBuilder.getInstance()
                .addLabel2(onLabelCallback(resolveUserLabelCode(it)))
        }
    }
}
