/*
 * Marker interface extending View.OnClickListener with no extra members.
 */
package cn.telleto.android.digitize.utils

import android.view.View

interface OnLazyClickListener: View.OnClickListener
