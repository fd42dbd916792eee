/*
 * Exposes a lambda that asks ComposeNodeHelpers for a Gson instance on each call.
 */
package com.welderex.media.service

import com.google.gson.Gson
import unnamed.ComposeNodeHelpers

internal val gson: () -> Gson = {
    ComposeNodeHelpers.getGson()
}
