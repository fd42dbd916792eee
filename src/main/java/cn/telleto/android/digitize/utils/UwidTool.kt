/*
 * Declares an empty class with no members or companion object.
 */
package cn.telleto.android.digitize.utils

class UwidTool
