package com.welderex.lib.ocr

/**
 * Paddle-Lite CPU power modes: which cores inference may use (big, little, all, or none bound).
 */
enum class CpuPowerMode {
    LITE_POWER_HIGH,
    LITE_POWER_LOW,
    LITE_POWER_FULL,
    LITE_POWER_NO_BIND,
    LITE_POWER_RAND_HIGH,
    LITE_POWER_RAND_LOW
}
