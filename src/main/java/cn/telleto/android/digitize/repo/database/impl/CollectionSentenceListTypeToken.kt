/*
 * Subclasses Gson's TypeToken to capture DictWord as a reified type.
 */
package cn.telleto.android.digitize.repo.database.impl

import cn.telleto.android.digitize.pojo.DictWord

import com.google.gson.reflect.TypeToken

class CollectionSentenceListTypeToken: TypeToken<DictWord>()
