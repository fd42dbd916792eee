/*
 * Declares an empty interface that has no members at all.
 */
package com.welderex.media.listener

interface WelderexAudioPlayerImpl
