/*
 * Subclasses the subscription callback without overrides, keeping base class behaviour everywhere.
 */
package com.welderex.framework.repo.media

import android.support.v4.media.MediaBrowserCompat

class OnStartMediaPlayerSubscriptionCallback : MediaBrowserCompat.SubscriptionCallback()
