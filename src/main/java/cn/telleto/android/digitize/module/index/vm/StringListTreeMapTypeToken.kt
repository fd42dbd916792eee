/*
 * Gson type token for a TreeMap from String keys to ArrayList-of-String values.
 */
package cn.telleto.android.digitize.module.index.vm

import com.google.gson.reflect.TypeToken
import java.util.TreeMap

class StringListTreeMapTypeToken : TypeToken<TreeMap<String, ArrayList<String>>>()
