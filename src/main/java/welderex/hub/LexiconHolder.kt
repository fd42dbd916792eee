/*
 * Holds the chunk lexicon behind Kotlin's lazy, fetched on first value access.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppLexiconApi

object LexiconHolder {

    val lexicon = lazy { WelderexAppLexiconApi.getChunkLexicon() }
}
