/*
 * School grades one to six, each with a plus variant, and an all-ages value.
 */
package cn.telleto.android.digitize.pojo

enum class SchoolGradeEnum{
    ONE, ONE_PLUS, TWO, TWO_PLUS, THREE, THREE_PLUS, FOUR, FOUR_PLUS, FIVE, FIVE_PLUS, SIX, SIX_PLUS, ALL_AGES
}
