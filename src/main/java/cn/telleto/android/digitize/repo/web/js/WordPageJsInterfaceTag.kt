/*
 * Holds the tag text WordPageJsInterface, created lazily on first read.
 */
package cn.telleto.android.digitize.repo.web.js

private val WordPageJsInterfaceTag by lazy { "WordPageJsInterface" }
