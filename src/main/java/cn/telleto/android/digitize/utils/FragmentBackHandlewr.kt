/*
 * Lets a fragment consume a back press; returning true stops further handling.
 */
package cn.telleto.android.digitize.utils

interface FragmentBackHandlewr {

    fun onBackPressed(): Boolean

}
