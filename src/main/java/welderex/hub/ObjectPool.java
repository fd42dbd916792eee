/*
 * Reuses objects by keeping up to MAX_POOL_SIZE released instances in a queue.
 */
package welderex.hub;

import java.util.ArrayDeque;

public abstract class ObjectPool<T extends Poolable> {
      private static final int MAX_POOL_SIZE = 20;
      public final ArrayDeque<T> pool;

      public ObjectPool() {
            this.pool = new ArrayDeque<T>(MAX_POOL_SIZE);
      }

      public final T acquire() {
            // poll takes the oldest released object. create is called only when the queue is
            // empty.
            T obj = pool.poll();
            if (obj == null) {
                  obj = create();
            }
            return obj;
      }

      public final void release(T obj) {
            // An object released while 20 are already held is not kept.
            if (pool.size() < MAX_POOL_SIZE) {
                  pool.offer(obj);
            }
      }

      public abstract T create();
}
