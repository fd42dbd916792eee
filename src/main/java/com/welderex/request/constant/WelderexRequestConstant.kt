/*
 * Declares only an empty companion object, so it supplies no constants.
 */
package com.welderex.request.constant

/**
 *
 * WelderexRequestConstant
 */
public class WelderexRequestConstant {
    public companion object {

    }
}
