/*
 * Declares an empty class with no members, state or behavior.
 */
package com.example.miaow.base.utils

class FileUtil {
}
