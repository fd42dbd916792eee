/*
 * Declares AppTtsEngineListener as an empty interface with no members to implement.
 */
package com.welderex.tts.impl

interface AppTtsEngineListener
