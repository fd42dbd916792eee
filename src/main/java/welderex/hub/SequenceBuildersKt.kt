@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.internal.LowPriorityInOverloadResolution

/**
 * Returns a sequence over the elements of this iterator; it can be iterated only once.
 */
public fun <T> Iterator<T>.asSequenceFromIterator(): Sequence<T> =
    object : Sequence<T> {
        // Every call returns the same iterator, so a second pass would only see an exhausted
        // iterator. constrainOnce guards against that.
        override fun iterator(): Iterator<T> = this@asSequenceFromIterator
    }.constrainOnce()

// <p>Returns this sequence as a [ConstrainedOnceSequence].</p>
public fun <T> Sequence<T>.constrainOnce(): Sequence<T> =
    if (this is ConstrainedOnceSequence<T>) this else ConstrainedOnceSequence(this)

/**
 * Flattens this sequence through [IteratorFunction]. A [MappedSequence] is flattened from its
 * source, with its transformer applied to each element first.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Sequence<*>.flatten(): TransformingFlatSequence<Any?, *, T> {
  // A MappedSequence is unwrapped so that its transformer runs inside the flattening step, not as
  // an extra layer.
  return when (this) {
    is MappedSequence<*, *> -> TransformingFlatSequence(source, transformer, IteratorFunction)
    else -> TransformingFlatSequence(this, IdentityFunction, IteratorFunction)
  } as TransformingFlatSequence<Any?, *, T>
}

/**
 * Returns a sequence which invokes the function to calculate the next value on each iteration until the function returns `null`.
 *
 * The returned sequence is constrained to be iterated only once.
 *
 * See also the [generateSequence] overload that takes an initial value and function.
 */
public fun <T : Any> generateFromSupplier(nextFunction: ResultSupplier<T?>): Sequence<T> {
    // The step function ignores the previous value and calls nextFunction again, so the first and
    // every later element come from the same supplier.
    return GeneratorSequence(nextFunction, object : ParamFunction<T, T?> {
        override fun invoke(it: T): T? = nextFunction.invoke()
    }).constrainOnce()
}

/**
 * Returns a sequence defined by the starting value [seed] and the function [nextFunction], which is invoked to calculate the next value based on the previous one on each iteration.
 *
 * The sequence produces values until it encounters first `null` value.
 *
 * This sequence can be iterated multiple times, each time starting with [seed].
 * If [nextFunction] depends on some mutable state, then it should be reset as well.
 */
@LowPriorityInOverloadResolution
public fun <T : Any> generateSequence(seed: T?, nextFunction: ParamFunction<T, T?>): Sequence<T> {
  return when
  {
    // A null seed gives an empty sequence, and nextFunction is never called.
    seed == null -> EmptyIterable
    else -> GeneratorSequence(object : ResultSupplier<T?> {
      // The supplier returns the same seed each time, so every new iteration restarts from it.
      override fun invoke(): T? = seed
    }, nextFunction)
  }
}

/**
 * Returns a sequence consisting of the specified values.
 */
public fun <T> sequenceOfItems(vararg t: T): Sequence<T> {
  return when {
    // When no values are given, the shared EmptyIterable is returned instead of wrapping an empty
    // array.
    t.isEmpty() -> EmptyIterable
    else -> t.asSequence()
  }
}
