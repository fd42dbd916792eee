/*
 * Empty class with no members or companion object.
 */
package com.welderex.framework.constant

class AppDownloadConstant
