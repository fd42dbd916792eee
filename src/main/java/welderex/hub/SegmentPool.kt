package welderex.hub

import java.util.concurrent.atomic.AtomicReference

/**
 * With 4 processors, bucketCount is highestOneBit(7) = 4, so thread ids are masked with 3.
 */
object SegmentPool {
  /** The maximum number of bytes to pool. */
  val MAX_SIZE = 64 * 1024 // 64 KiB.

  /** A sentinel segment to indicate that the linked list is currently being modified. */
  val LOCK = Segment(ByteArray(0), pos = 0, limit = 0, shared = false, owner = false)

  /** Number of pools; a power of two so that a thread id can be masked into an index. */
  val bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

  /** One pool per bucket, each a linked list of recycled segments. */
  val hashBuckets = Array(bucketCount) {
    AtomicReference<Segment?>()
  }

  @JvmStatic
  fun take(): Segment {
    val hashBucket = hashBucket
    // Swapping in LOCK reads the head and locks the bucket in one step. A concurrent take sees
    // LOCK and allocates instead.
    val first = hashBucket.getAndSet(LOCK)

    when {
      first === LOCK -> {
        // We didn't acquire the lock. Create a new Segment instead of blocking.
        return Segment()
      }
      first == null -> {
        // We acquired the lock but the pool was empty. Unlock and return a new Segment.
        hashBucket.set(null)
        return Segment()
      }
      else -> {
        // We acquired the lock and the pool was not empty. Pop the first element and return it.
        hashBucket.set(first.next)
        first.next = null
        // limit held this bucket's pooled byte count. Resetting it returns an empty segment.
        first.limit = 0
        return first
      }
    }
  }

  @JvmStatic
  fun recycle(segment: Segment) {
    // Only a segment unlinked from any list can be pooled.
    require(segment.next == null && segment.prev == null) { "Failed requirement." }
    if (segment.shared) return // This segment cannot be recycled.

    val hashBucket = hashBucket
    val first = hashBucket.get()

    when {
      // The bucket is locked by a take, so the segment is not pooled.
      first === LOCK -> {
        // A take() is currently in progress. Do nothing.
        return
      }
      else -> {}
    }

    // The head's limit holds the pooled byte count: heads read 8192, 16384 and so on, so at most 8
    // segments fit under MAX_SIZE.
    val firstSize = if (first != null) first.limit else 0
    if (firstSize >= MAX_SIZE) return // Pool is full.

    segment.next = first
    segment.pos = 0
    segment.limit = firstSize + 8192

    // This fails if the head changed since it was read. The segment is then discarded, not
    // retried.
    if (!hashBucket.compareAndSet(first, segment)) {
      // We failed to acquire the lock. Drop the segment on the floor.
      segment.next = null
    }
  }

  val hashBucket: AtomicReference<Segment?>
    get() {
      // Get a value in [0..N) that's based on thread ID. There's a small chance for collisions,
      // but this will yield different segments for different threads until we have at least
      // N*N segments.
      val thread = Thread.currentThread()
      val mask = (bucketCount - 1).toLong()
      // For example, thread id 13 with mask 3 picks bucket 1.
      val index = (thread.id and mask).toInt()
      return hashBuckets[index]
    }
}
