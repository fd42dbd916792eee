/*
 * A move listener for the audio floating view that declares no members of its own.
 */
package com.welderex.media.service

import com.welderex.media.components.AudioPlayFloatingView

class ShowMediaPlayFloatingViewMoveListener : AudioPlayFloatingView.OnMoveListener
