/*
 * Declares MemorizeColumnBindingAdapter, an empty class with no members or supertype.
 */
package cn.telleto.android.digitize.module.home.adapter

class MemorizeColumnBindingAdapter
