package cn.telleto.android.digitize.web

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict

/**
 * Source of the chunk templates (themes/...) of the current atype: its lua lexicon, when present.
 */
object ChunkTool {

    val luaLexicon: DaoAppLocalDict?
        get() = WelderexAppLexiconApi.getLuaLexicon()
}
