/*
 * Singleton function object returning the given ElementSequence's iterator.
 */
package welderex.hub

object IteratorFunction : AbstractLambda2(1), ParamFunction<ElementSequence<*>, Iterator<*>> {

    override operator fun invoke(sequence: ElementSequence<*>): Iterator<*> = sequence.iterator()
}
