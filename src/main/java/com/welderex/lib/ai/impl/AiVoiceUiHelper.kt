/*
 * Declares an empty helper class with no members or state.
 */
package com.welderex.lib.ai.impl

class AiVoiceUiHelper
