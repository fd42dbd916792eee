/*
 * Declares one callback, onInput, with no parameters or result.
 */
package cn.telleto.android.digitize.interfaces

interface WelderexInputInterface
{
    fun onInput()
}
