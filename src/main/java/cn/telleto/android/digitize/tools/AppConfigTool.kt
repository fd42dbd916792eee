/*
 * Declares an empty class whose companion object holds no members.
 */
package cn.telleto.android.digitize.tools

class AppConfigTool {

    companion object

}
