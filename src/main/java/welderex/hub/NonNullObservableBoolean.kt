/*
 * An ObservableField of Boolean whose get returns a non-null value.
 */
package welderex.hub

import androidx.databinding.ObservableField

/**
 *   DataBinding中的Observable，内部有一个内部包装类[ObservableField]，如果保存的内容不可避免的存在null，就需要写上各种
 *   obsBool == null ? false : obsBool 的丑代码来判断一下，麻烦的事啊...
 *
 *   为了避免这种冗余代码泛滥，特定义本类。进行相关处理。
 */
class NonNullObservableBoolean(initValue: Boolean = false) : ObservableField<Boolean>(initValue) {
    /**
     * The !! throws NullPointerException if null was ever stored.
     */
    override fun get() = super.get()!!
}
