/*
 * Pairs a grade index with a selection flag that can change.
 */
package com.welderex.ciku.extension

data class AppGradeInfo(val gradeIndex: Int, var isSelected: Boolean)
