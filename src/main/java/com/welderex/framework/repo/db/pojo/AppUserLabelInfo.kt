/*
 * Holds a user's label data (role, school stage, grade and more) and derives display strings, a
 * stage level and an estimated primary-school enrollment year from it. The string fields are
 * matched against fixed Chinese labels. getEntryOfYear picks either role or schoolStage as the
 * stage name, passes it with grade to the private getEnrollmentYear, and logs the outcome. No
 * method changes any field, so the methods can be called in any order once the fields are set.
 */
package com.welderex.framework.repo.db.pojo

import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonClass
import java.util.Calendar

/**
 * With generateAdapter = true, Moshi resolves this class to AppUserLabelInfoJsonAdapter in the
 * same package and builds it through its Moshi constructor.
 */
@JsonClass(generateAdapter = true)
class AppUserLabelInfo {
    var bookId: String? = null
    var grade: String? = null
    var major: List<String>? = null
    var role: String? = null
    var schoolStage: String? = null
    var gender: String? = null
    var stage: String? = null
    var schoolClassGrade: Int = 0

    /**
     * 根据当前时间和年级年级名称推算年级入学年份（换算为小学入学年份）
     * @param schoolStageName 小学/初中/高中  或 小学生/初中生/高中生
     * @param gradeName  一年级～六年级
     * @param currentYear 当前年份
     * @param currentMonth 当前月份
     */
    private fun getEnrollmentYear(
        schoolStageName: String,
        gradeName: String,
        currentYear: Int = Calendar.getInstance().get(Calendar.YEAR),
        currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
    ): Int? {
        // Grades per stage, used as the upper bound for the grade number: 五年级 with 高中 gives 5 > 3,
        // so the result is null.
        val schoolSectionMap = mapOf(
            "小学" to 6,
            "小学生" to 6,
            "初中" to 3,
            "初中生" to 3,
            "高中" to 3,
            "高中生" to 3
        )
        val gradeNumberMap = mapOf(
            "一年级" to 1, "二年级" to 2, "三年级" to 3,
            "四年级" to 4, "五年级" to 5, "六年级" to 6,
        )

        // 根据当前月份确定当前学年的开始年份
        schoolSectionMap[schoolStageName]?.let { schoolStageYears ->
            gradeNumberMap[gradeName]?.let { gradeNumber ->
                // 年级数合法
                if (gradeNumber in 1..schoolStageYears) {
                    // The year is then shifted back by 6 for 初中 and by 9 for 高中 to reach primary
                    // entry: 初中 with 二年级 in October of year Y gives Y-1, then Y-7.
                    var enrollmentYear: Int
                    // 检查当前月份是否在9月或之后，是则已经是新学年
                    enrollmentYear = if (currentMonth >= 9) {
                        // From September on, the school year began this year, so 二年级 in October of
                        // year Y gives Y-1.
                        currentYear - (gradeNumber - 1)
                    } else {
                        // Before September, the school year began last year, so the same grade in
                        // March of year Y gives Y-2.
                        currentYear - 1 - (gradeNumber - 1)
                    }

                    // 换算为小学入学年份
                    return when (schoolStageName) {
                        "小学", "小学生" -> enrollmentYear
                        "初中", "初中生" -> enrollmentYear - 6
                        "高中", "高中生" -> enrollmentYear - 9
                        else -> null
                    }
                }
                // The grade number is outside the stage's range.
                return null
            }
            // The grade name is not one of 一年级 to 六年级.
            return null
        }
        // The stage name is not an exact key, for example 学生家长 or 小学三年级.
        return null
    }

    /**
     * Returns 1, 2 or 3 for primary, junior or senior school, and 0 when nothing matches or both
     * fields are null. 小学 is tested first, so a role of 小学生 wins over a schoolStage of 高中.
     */
    val childRoleLevel: Int get() {
        return if (role?.contains("小学") == true || schoolStage?.contains("小学") == true) {
            1
        } else if (role?.contains("初中") == true || schoolStage?.contains("初中") == true) {
            2
        } else if (role?.contains("高中") == true || schoolStage?.contains("高中") == true) {
            3
        } else {
            0
        }
    }

    /**
     * Returns 1 only for a primary-school match and 0 in every other case.
     */
    val childRoleLevelWeb: Int get() {
        return if (role?.contains("小学") == true || schoolStage?.contains("小学") == true) {
            1
        } else if (role?.contains("初中") == true || schoolStage?.contains("初中") == true) {
            0
        } else if (role?.contains("高中") == true || schoolStage?.contains("高中") == true) {
            0
        } else {
            0
        }
    }

    /**
     * True when role is non-null and non-empty; no other field is checked.
     */
    fun valueCheck(): Boolean {
        return this@AppUserLabelInfo.role.let {
            !it.isNullOrEmpty()
        }
    }

    /**
     * Returns the estimated primary enrollment year, or 0 when role or grade is missing or no
     * stage name can be resolved.
     */
    fun getEntryOfYear(): Int {
        return if (role.isNullOrEmpty() || grade.isNullOrEmpty()) {
            WelderexLogApi.dLog("getEntryOfYear() failed role=$role schoolStage=$schoolStage grade=$grade")
            0
        } else {
            when {
                // && binds tighter than ||, so role is used as the stage when schoolStage is empty
                // or the role is neither 学生家长 nor 教师. Role must then be an exact key such as 初中生;
                // otherwise getEnrollmentYear gives null and the result is 0.
                schoolStage.isNullOrEmpty() || role != "学生家长" && role != "教师" -> {
                    if (role!!.contains("小学") ||
                        role!!.contains("初中") ||
                        role!!.contains("高中")
                    ) {
                        getEnrollmentYear(
                            role!!,
                            grade!!
                        ) ?: 0
                    } else {
                        0
                    }
                }
                // Parents and teachers who have a schoolStage use it instead; a stage that matches
                // none of the three gives 0.
                schoolStage!!.contains("小学")
                        || schoolStage!!.contains("初中")
                        || schoolStage!!.contains("高中") -> {
                    getEnrollmentYear(schoolStage!!, grade!!) ?: 0
                }
                else -> {
                    0
                }
            }.also {
                WelderexLogApi.nLog("getEntryOfYear() role=$role schoolStage=$schoolStage grade=$grade entryYear=$it")
            }
        }
    }

    /**
     * 获取更加详细的用户身份标签
     */
    fun getUserIdentity(): String {
        // Parents and teachers get the stage and the grade, for example 初中 三年级. Students get the
        // first two characters of role plus the grade, so 初中生 with 三年级 also gives 初中 三年级. Any
        // other role is shown as is, and a null role gives 其他.
        return if (role == "学生家长" || role == "教师") {
            "${schoolStage?.let { "$it " } ?: ""}${grade ?: ""}"
        } else if (role == "小学生" || role == "初中生" || role == "高中生") {
            "${role?.let { "${it.substring(0, 2)} " } ?: ""}${grade ?: ""}"
        } else {
            "${role ?: "其他"}"
        }
    }

    /**
     * Builds a short label: 初 or 高 plus the grade without 年级, for parents of junior or senior
     * pupils and for roles containing 初中 or 高中. Teachers get schoolStage alone; all other users
     * get grade, then role. The result is empty when every field used is null.
     */
    fun getUserShowingName(): String {
        val show = StringBuilder()
        run {
            when {
                role == "学生家长" || role == "教师" || role?.contains("初中") == true || role?.contains(
                    "高中"
                ) == true -> {
                    when {
                        role == "学生家长" -> {
                            when {
                                schoolStage?.contains("初中") == true -> {
                                    show.append("初")
                                    show.append(grade?.replace("年级", "") ?: "") // "初三"
                                }
                                schoolStage?.contains("高中") == true -> {
                                    show.append("高")
                                    show.append(grade?.replace("年级", "") ?: "") // "高三"
                                }
                                else -> {
                                    // Other parents, such as those of primary pupils, get the full
                                    // grade, or the stage if grade is null.
                                    show.append(grade ?: schoolStage ?: "")
                                }
                            }
                        }
                        role == "教师" -> {
                            show.append(schoolStage ?: "")
                        }
                        else -> {
                            if (role?.contains("初中") == true) {
                                show.append("初")
                            } else if (role?.contains("高中") == true) {
                                show.append("高")
                            }
                            show.append(grade?.replace("年级", "") ?: "") // "三"
                        }
                    }
                }
                else -> { // 用户没有选年级身份，默认显示年级或者标签
                    // Primary-school roles also land here, since only 初中 and 高中 are matched above.
                    show.append(grade ?: this.role ?: "")
                }
            }
        }
        return show.toString().ifEmpty { "" }
    }
}
