package com.welderex.framework.api

import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object WelderexAppJsonApi {
	const val TAG = "WelderexAppJsonApi"

	/**
	 * moshi实现JSON解析
	 */
	val moshi by lazy { Moshi.Builder()
		.add(KotlinJsonAdapterFactory())
		.build()
	}

	// 相关API(moshi实现JSON解析)

	@OptIn(ExperimentalStdlibApi::class)
	inline fun<reified T> adapterOf(type: Type = typeOf<T>().javaType): JsonAdapter<T> {
		// nullSafe() makes a JSON null decode to null and a null value encode as null instead of
		// throwing.
		return moshi.adapter<T>(type).nullSafe() as JsonAdapter<T>
	}

	/**
	 * 对象转JSON
	 * @param src 待转换的对象
	 * @param indent 缩进, 采用Moshi实现Kotlin到JSON的转换, 该参数无效!!!
	 * @return 转换成功返回JSON字符串, 若转换失败, 返回null
	 */
	inline fun<reified T: Any> toJson(src: T?, indent: String = ""): String? {
		src ?: return null

		return runCatching {
			// Both branches are identical, so indent has no effect on the output.
			val json = if(indent.isEmpty()) {
				adapterOf<T>().toJson(src)
			} else {
				adapterOf<T>().toJson(src)
			}
			json
		}.onFailure {
			WelderexLogApi.exception(TAG, it)
		}.getOrNull()
	}

	/**
	 * JSON转对象<单一类型>
	 * @param jsonStr JSON字符串
	 * @return 转换成功返回所需对象, 若转换失败, 返回null
	 */
	@OptIn(ExperimentalStdlibApi::class)
	inline fun<reified T> fromJson(jsonStr: String?, type: Type = typeOf<T>().javaType): T? {
		jsonStr ?: return null
		// An empty string returns null without calling Moshi.
		if(jsonStr.isEmpty()) return null

		return runCatching {
			adapterOf<T>(type).fromJson(jsonStr)
		}.onFailure {
			WelderexLogApi.exception(TAG, it, "fromJson() jsonStr=$jsonStr type=$type")
		}.getOrNull()
	}

	/**
	 * JSON转对象<集合>
	 * @param jsonStr JSON字符串
	 * @return 转换成功返回所需对象, 若转换失败, 返回null
	 */
	inline fun<reified T: Any> fromJsonToList(jsonStr: String?): List<T>? {
		jsonStr ?: return null
		if(jsonStr.isEmpty()) return null

		return runCatching {
			adapterOf<List<T>>().fromJson(jsonStr) as List<T>
		}.onFailure {
			WelderexLogApi.exception(TAG, it)
		}.getOrNull()
	}

	/**
	 * JSON转对象<Map>
	 * @param jsonStr JSON字符串
	 * @return 转换成功返回所需对象, 若转换失败, 返回null
	 */
	inline fun<reified K: Any, reified V: Any> fromJsonToMap(jsonStr: String?): Map<K, V>? {
		jsonStr ?: return null
		if(jsonStr.isEmpty()) return null

		return runCatching {
			adapterOf<Map<K, V>>().fromJson(jsonStr) as Map<K, V>
		}.onFailure {
			WelderexLogApi.exception(TAG, it)
		}.getOrNull()
	}

	/**
	 * JSON转对象<自动判断>
	 * @param jsonStr JSON字符串
	 * @return 转换成功返回所需对象, 若转换失败, 返回null
	 */
	inline fun<reified T: Any> fromJsonAuto(jsonStr: String?): T? {
		// The full type of T, including its type arguments, is passed to Moshi, so List and Map
		// elements decode to their declared types.
		return fromJson<T>(jsonStr)
	}
}
