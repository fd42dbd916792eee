/*
 * Gson type token that describes a plain ArrayList of String; no map is involved.
 */
package cn.telleto.android.digitize.module.index.vm

import com.google.gson.reflect.TypeToken

class DataTreeMapStringListTypeToken : TypeToken<ArrayList<String>>()
