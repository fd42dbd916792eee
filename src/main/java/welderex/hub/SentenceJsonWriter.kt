/*
 * Puts the mapped workflow code and the sentence into the given JSON object, changing it, and
 * returns Unit.
 */
package welderex.hub

import org.json.JSONObject

internal class SentenceJsonWriter(
    private val workflow: Int,
    private val sentence: String
) : Function1<JSONObject, Any?> {
    override fun invoke(cdata: JSONObject): Any? {
        cdata.put("workflow", WorkflowCodes.codeOf(workflow))
        cdata.put("sentence", sentence)
        return Unit
    }
}
