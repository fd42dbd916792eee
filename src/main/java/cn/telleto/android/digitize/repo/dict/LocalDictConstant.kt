/*
 * Declares a class whose only member is an empty companion object.
 */
package cn.telleto.android.digitize.repo.dict

class LocalDictConstant {

    companion object
}
