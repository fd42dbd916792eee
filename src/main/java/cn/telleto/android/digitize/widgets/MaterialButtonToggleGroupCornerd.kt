/*
 * Subclasses MaterialButtonToggleGroup, exposing only the three-argument constructor, which passes
 * everything straight to the parent.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButtonToggleGroup

class MaterialButtonToggleGroupCornerd: MaterialButtonToggleGroup {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
