/*
 * Function object that returns a new DefaultValue on each call.
 */
package welderex.hub

public val DefaultValueFactory: () -> DefaultValue = object : () -> DefaultValue {
    override fun invoke(): DefaultValue {
        return DefaultValue()
    }
}
