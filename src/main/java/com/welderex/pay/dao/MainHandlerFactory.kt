/*
 * Each call builds a new Handler on the main Looper.
 */
package com.welderex.pay.dao

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {

    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
