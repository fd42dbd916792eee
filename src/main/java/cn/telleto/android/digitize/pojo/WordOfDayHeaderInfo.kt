/*
 * List row of fixed type 257 that shows one heading text.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class WordOfDayHeaderInfo( var headText:String):MultiItemEntity{
    override val itemType: Int get() =257
}
