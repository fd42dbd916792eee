package com.welderex.framework.constant

/**
 * Kind of device the app runs on; value is what preference 0065 stores.
 */
enum class AppDeviceType(val value: String) {
    DEVICE_TYPE_PHONE("phone"),
    DEVICE_TYPE_TABLET("tablet"),
    DEVICE_TYPE_FOLDABLE("foldable"),
    DEVICE_TYPE_PEN("pen"),
    DEVICE_TYPE_WEAR("wear"),
    DEVICE_TYPE_INK_SCREEN("ink_screen")
}
