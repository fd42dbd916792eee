/*
 * Turns a radio-group selection into a stored font size, with the mode given at construction
 * choosing how it is written. Modes 1 and 0 map each known button id to a fixed size and pass it,
 * with the shared preference api, to one of two dialogs' saveFontSize helpers. Any other mode
 * reads the size from the checked button's tag and assigns it through the api, which serves as a
 * delegated property.
 */
package welderex.callback

import android.widget.RadioButton
import android.widget.RadioGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogWordFontSizeSetting

class FontSizeRadioListener(@JvmField val api: DBPreferenceApi<Int>, @JvmField val mode: Int) :
  RadioGroup.OnCheckedChangeListener {
  /**
   * Builds the tag-reading listener: the dialog argument is not kept, and mode 2 falls into the
   * else branch of onCheckedChanged.
   */
  constructor(dialog: DialogWordFontSizeSetting, api: DBPreferenceApi<Int>) : this(api, 2)
  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    when (mode) {
      1 -> {
        when (checkedId) {
          // Sizes step down by 2, from 26 for the extra-extra-large button to 16 for the small
          // one; an id outside these six changes nothing.
          R.id.rb_xllarge -> DialogWordDetailSetting.saveFontSize(api, 26)
          R.id.rb_xlarge -> DialogWordDetailSetting.saveFontSize(api, 24)
          R.id.rb_large -> DialogWordDetailSetting.saveFontSize(api, 22)
          R.id.rb_standard -> DialogWordDetailSetting.saveFontSize(api, 20)
          R.id.rb_middle -> DialogWordDetailSetting.saveFontSize(api, 18)
          R.id.rb_small -> DialogWordDetailSetting.saveFontSize(api, 16)
          else -> {}
        }
      }
      0 -> {
        when (checkedId) {
          R.id.rb_xllarge -> DialogEnglishWordDetailSetting.saveFontSize(api, 26)
          R.id.rb_xlarge -> DialogEnglishWordDetailSetting.saveFontSize(api, 24)
          R.id.rb_large -> DialogEnglishWordDetailSetting.saveFontSize(api, 22)
          R.id.rb_standard -> DialogEnglishWordDetailSetting.saveFontSize(api, 20)
          R.id.rb_middle -> DialogEnglishWordDetailSetting.saveFontSize(api, 18)
          R.id.rb_small -> DialogEnglishWordDetailSetting.saveFontSize(api, 16)
          else -> {}
        }
      }
      else -> {
        // The checked button's tag holds the font size as text
        var fontSize by api
        // Assigning the delegated property writes through api. The checked id must name a button
        // in group whose tag is a String of digits, so a tag of "20" stores 20; otherwise the !!,
        // the cast or toInt throws.
        fontSize = (group.findViewById<RadioButton>(checkedId)!!.tag as String).toInt()
      }
    }
  }
}
