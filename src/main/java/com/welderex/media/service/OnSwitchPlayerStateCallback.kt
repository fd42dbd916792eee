/*
 * A subscription callback that overrides nothing, so the base class's default handling applies.
 */
package com.welderex.media.service

import android.support.v4.media.MediaBrowserCompat

class OnSwitchPlayerStateCallback : MediaBrowserCompat.SubscriptionCallback()
