/*
 * Holds the relative request paths for the agent workflows and builds the privacy and terms page
 * links. Each enum path ends in "?", so a query string can follow it directly. Both builders read
 * serverTag and channel from WelderexAppEnvApi on every call, so each URL reflects the environment
 * as it is at that moment.
 */
package com.welderex.framework.repo.network.constant

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi

class AppUrlConstant {

    /**
     * Each blocking path has a matching "/stream?" variant under the same prefix.
     */
    enum class AppAgentWorkflow(val api: String) {
        AGENT_REQ_COMPOSE("llm/v2/poems/compose?"),
        AGENT_REQ_TRANSLATE("llm/v2/cms/translate?"),
        AGENT_REQ_GRAMMAR_POINTS("llm/v2/cms/grammarpoints?"),
        AGENT_REQ_GRAMMAR_ANALYSIS("llm/v2/cms/grammaranalysis?"),
        AGENT_REQ_COMPOSE_STREAM("llm/v2/poems/compose/stream?"),
        AGENT_REQ_TRANSLATE_STREAM("llm/v2/cms/translate/stream?"),
        AGENT_REQ_GRAMMAR_POINTS_STREAM("llm/v2/cms/grammarpoints/stream?"),
        AGENT_REQ_GRAMMAR_ANALYSIS_STREAM("llm/v2/cms/grammaranalysis/stream?"),
    }

    companion object {

        /**
         * serverTag is used twice, with null replaced by "" in both: formatted into the host, and
         * passed to resolveHost.
         */
        fun buildPrivacyUrl(appId: String): String =
            String.format(
                "https://about.%s%sprivacy?f=%s&chn=%s",
                (WelderexAppEnvApi.serverTag ?: ""),
                AppRequestUrlApi.resolveHost("about.", (WelderexAppEnvApi.serverTag ?: "")),
                appId,
                WelderexAppEnvApi.channel
            )

        /**
         * This works like buildPrivacyUrl but uses the "terms" path. The format arguments, in
         * order, are: serverTag (null becomes ""), the resolveHost result, appId and channel.
         */
        fun buildTermsUrl(appId: String): String =
            String.format(
                "https://about.%s%sterms?f=%s&chn=%s",
                (WelderexAppEnvApi.serverTag ?: ""),
                AppRequestUrlApi.resolveHost("about.", (WelderexAppEnvApi.serverTag ?: "")),
                appId,
                WelderexAppEnvApi.channel
            )
    }
}
