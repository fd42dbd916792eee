/*
 * Enum passed as the limit to the default showVipDialog overload.
 */
package com.welderex.lib.ai.impl

enum class VipEventLimit {
    GRAMMATICAL_ANALYSIS
}
