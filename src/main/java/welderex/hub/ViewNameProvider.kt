/*
 * Supplies the fixed view name string AppMemberServicePolicyView.
 */
package welderex.hub

object ViewNameProvider : () -> String {
    override fun invoke(): String {
        return "AppMemberServicePolicyView"
    }
}
