/*
 * Declares an empty class with no members or behavior.
 */
package cn.telleto.android.digitize.repo.io

class WelderexFileConstant
