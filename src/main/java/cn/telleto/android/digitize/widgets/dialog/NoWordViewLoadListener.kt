/*
 * Implements DialogShareContent.OnWordViewLoadListener with no overrides, relying on its default
 * members.
 */
package cn.telleto.android.digitize.widgets.dialog

class NoWordViewLoadListener: DialogShareContent.OnWordViewLoadListener
