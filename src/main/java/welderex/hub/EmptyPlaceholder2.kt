/*
 * Declares an empty class with only a no-argument constructor.
 */
package welderex.hub

class EmptyPlaceholder2 {
    constructor() : super()
}
