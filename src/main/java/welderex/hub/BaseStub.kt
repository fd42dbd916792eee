/*
 * Open subclass of StubBase that adds no members, so other classes can extend it.
 */
package welderex.hub

open class BaseStub : StubBase()
