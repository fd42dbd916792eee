/*
 * Supplies a Gson built by ComposeNodeHelpers on each call.
 */
package cn.telleto.android.digitize.module.base

import com.google.gson.Gson
import unnamed.ComposeNodeHelpers

private class GsonInitializer
    : () -> Gson {
    override fun invoke(): Gson = ComposeNodeHelpers.createGson()
}
