/*
 * Declares an empty interface that has no members to implement.
 */
package com.welderex.asr.impl

interface AppMp3RecorderImpl
