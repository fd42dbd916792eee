package welderex.hub

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * This timeout uses a background thread to take action exactly when the timeout occurs.
 *
 *
 * Subclasses should override [timedOut] to take action when a timeout occurs. This method
 * will be invoked by the shared watchdog thread so it should not do any long-running operations.
 * Otherwise we run the risk of other timeouts being delayed!
 */
open class WatchdogTimeout : Timeout() {
  /**
   * True if this node is currently in the queue.
   */
  var inQueue = false
  
  /** The next node in the linked list.  */
  var next: WatchdogTimeout? = null
  
  /**
   * If scheduled, this is the time that the watchdog should time this out.
   */
  var timeoutAt: Long = 0
  
  /**
   * Invoked by the watchdog thread when the time between calls to [enter] and
   * [exit] has exceeded the timeout.
   */
  open fun timedOut() {
  }
  
  /**
   * Returns an IOException to represent that the timeout has been reached.
   *
   * @param cause the upstream failure that is being impaired by this timeout. Null if the timeout
   * occurred of its own accord.
   */
  open fun newTimeoutException(cause: IOException?): IOException {
    val e = InterruptedIOException("timeout")
    if (cause != null) {
      e.initCause(cause)
    }
    return e
  }
  
  /**
   * Enter a block of code with a timeout.
   *
   *
   * This should be paired with a call to [exit] in a finally block.
   */
  fun enter() {
    val timeoutNanos = this.timeout
    val hasDeadline = this.hasDeadline
    if (timeoutNanos == 0L && !hasDeadline) {
      return  // No timeout and no deadline? Don't bother with the queue.
    }
    
    // All queue state is guarded by the class monitor, and the watchdog waits and is notified on
    // that same monitor.
    synchronized(WatchdogTimeout::class.java) {
      // Calling enter twice without exit throws IllegalStateException.
      check(!inQueue) { "Unbalanced enter/exit" }
      inQueue = true
      // head is a sentinel node. Creating it starts the watchdog; the thread clears head when
      // idle, so a later enter starts a new thread.
      if (head == null) {
        head = WatchdogTimeout()
        WatchdogThread().start()
      }
      
      val now = System.nanoTime()
      if (timeoutNanos != 0L && hasDeadline) {
        // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
        // Math.min() is undefined for absolute values, but meaningful for relative ones.
        timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime() - now)
      } else if (timeoutNanos != 0L) {
        timeoutAt = now + timeoutNanos
      } else if (hasDeadline) {
        timeoutAt = deadlineNanoTime()
      } else {
        throw AssertionError()
      }
      
      // Ordering uses times relative to now rather than absolute timeoutAt values, so nanoTime
      // wraparound does not break the sort.
      val remainingNanos = timeoutAt - now
      
      var prev = head // Insert the node in sorted order.
      while (true) {
        // Strict < places a node after existing nodes with equal remaining time.
        if (prev!!.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
          next = prev.next
          prev.next = this
          // Only a new front node can shorten the watchdog's current wait.
          if (prev === head) {
            (WatchdogTimeout::class.java as Object).notify() // Wake up the watchdog when inserting at the front.
          }
          break
        }
        prev = prev.next
      }
    }
  }
  
  /**
   * Exits the block of code.
   *
   * @return true if a timeout occurred.
   */
  fun exit(): Boolean {
    synchronized(WatchdogTimeout::class.java) {
      // Nodes that were never queued, because they have no timeout or deadline, report no timeout.
      if (!inQueue) return false
      inQueue = false
      
      // Remove the node from the linked list.
      var prev = head
      while (prev != null) {
        if (prev.next === this) {
          prev.next = next
          next = null
          // Still in the list, so the watchdog never removed it and it did not time out.
          return false
        }
        prev = prev.next
      }
      
      // The node wasn't found in the linked list: this means the timeout occurred!
      return true
    }
  }
  
  /**
   * Daemon, so an idle watchdog never keeps the JVM alive.
   */
  class WatchdogThread : Thread("Okio Watchdog") {
    init {
      isDaemon = true
    }
    
    override fun run() {
      while (true) {
        try {
          var timedOut: WatchdogTimeout?
          synchronized(WatchdogTimeout::class.java) {
            timedOut = TimeoutQueue.takeNext()
            // takeNext returns the sentinel only to signal idleness.
            if (timedOut === head) {
              head = null
              return // The watchdog thread is idle. Stop!
            }
          }
          
          // Notify the timed out node, if one was found.
          timedOut?.timedOut()
        } catch (ignored: InterruptedException) {
        }
      }
    }
  }
  
  object TimeoutQueue {
    /**
     * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
     * This returns [head] if there was no node at the head of the list when starting, and
     * there continues to be no node after waiting [IDLE_TIMEOUT_MILLIS]. If the head node has
     * already timed out, it is removed and returned; otherwise this returns null after waiting.
     */
    @Throws(InterruptedException::class)
    fun takeNext(): WatchdogTimeout? {
      // If the queue is empty, wait until a node is inserted.
      
      val headAtStart = head!!.next
      if (headAtStart == null) {
        val startNanos = System.nanoTime()
        (WatchdogTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
        // wait can return early through notify or a spurious wakeup, so both the empty queue and
        // the elapsed time are rechecked.
        return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
          head // The idle timeout elapsed.
        } else {
          null // The situation has changed.
        }
      }
      
      // For example, a head due 5 ms from now gives waitNanos 5_000_000, which waits as wait(5,
      // 0).
      val waitNanos = headAtStart.timeoutAt - System.nanoTime()
      
      // The head of the queue hasn't timed out yet. Await that.
      if (waitNanos > 0) {
        // Wait on the class, not the queue, so that it can be notified.
        (WatchdogTimeout::class.java as Object).wait(
          waitNanos / 1000000,
          (waitNanos % 1000000).toInt()
        )
        // Returns null after waking because the head may have changed; run() loops and calls
        // again.
        return null
      }
      
      // The head of the queue has timed out. Remove it.
      head!!.next = headAtStart.next
      headAtStart.next = null
      return headAtStart
    }
  }
  
  companion object {
    /**
     * Duration for the watchdog thread to be idle before it shuts itself down.
     */
    val IDLE_TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(60)
    /**
     * 60 s = 60_000 ms = 60_000_000_000 ns.
     */
    val IDLE_TIMEOUT_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    
    /**
     * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
     * triggered. This class synchronizes on WatchdogTimeout's class. This lock guards the queue.
     *
     *
     * Head's 'next' points to the first element of the linked list. The first element is the next
     * node to time out, or null if the queue is empty. The head is null until the watchdog thread is
     * started.
     */
    var head: WatchdogTimeout? = null
  }
}
