/*
 * Declares an empty class with no members, fields or state.
 */
package com.welderex.lib.ai.constants

class LocalDictAiConstants
