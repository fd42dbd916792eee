/*
 * Declares an empty class with an empty companion object.
 */
package cn.telleto.android.digitize.utils

class Preconditions {

    companion object

}
