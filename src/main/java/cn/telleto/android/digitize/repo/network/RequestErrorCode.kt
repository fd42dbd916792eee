/*
 * An empty class with an empty companion object, which lets extension members be declared on
 * RequestErrorCode.Companion.
 */
package cn.telleto.android.digitize.repo.network

class RequestErrorCode {
    companion object
}
