/*
 * Adapts a (String, Boolean) callback by forwarding both arguments to the handler's applyToggle.
 */
package welderex.hub

class ToggleCallback(val target: IapPurchaseHandler) : (String, Boolean) -> Unit {
  override fun invoke(p1: String, p2: Boolean) {
      target.applyToggle(p1, p2)
  }

}
