/*
 * Returns the fixed string BaseViewModel each time it is invoked.
 */
package cn.telleto.android.digitize.module.base

private class TagInitializer
    : () -> String
{
    override fun invoke() = "BaseViewModel"
}
