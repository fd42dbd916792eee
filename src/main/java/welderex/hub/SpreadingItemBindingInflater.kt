/*
 * A singleton function object that inflates the spreading-app row binding and is passed to the
 * adapter base class as its factory. The Boolean is the attach-to-parent flag of the generated
 * inflate method.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup

import com.welderex.framework.databinding.BaseLayoutItemSpreadingAppBinding

// 列表项绑定的inflate函数
object SpreadingItemBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> BaseLayoutItemSpreadingAppBinding
{
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        booleanValue: Boolean
    ): BaseLayoutItemSpreadingAppBinding {
        return BaseLayoutItemSpreadingAppBinding.inflate(inflater, group, booleanValue)
    }
}
