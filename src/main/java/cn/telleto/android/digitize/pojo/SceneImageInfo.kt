/*
 * Immutable record of a scene's titles and picture references.
 */
package cn.telleto.android.digitize.pojo

 data class SceneImageInfo (
    val title: String, val compPic: String, val title_cn: String, val thumbNail: String, val shouyePic: String
)
