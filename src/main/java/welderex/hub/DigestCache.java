/*
 * Turns a CacheKey into a lowercase hex SHA-256 string and remembers results in a size-bounded LRU
 * cache. getDigest checks the cache first and calls computeDigest only on a miss. computeDigest
 * borrows a pooled Digester, feeds it the key, and hex-encodes the hash into a character buffer
 * shared through BitmapUtils. The cache and that buffer are each guarded by their own lock.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DigestCache {
    /**
     * Reads and writes of this cache must hold its own monitor, as getDigest does, because the
     * cache is shared between callers.
     */
    public final LruSizeCache<CacheKey, String> computeCache = new LruSizeCache<>(1000L);
    /**
     * Each computation borrows a MessageDigest from this pool instead of creating a new one. The
     * pool's objects are built by DigesterFactory.
     */
    public final ObjectPools.ObjectPool digesterPool = ObjectPools.threadSafe(10, new DigesterFactory());

    public final String computeDigest(CacheKey cacheKey) {
        Object obj = this.digesterPool.acquire();
        // Fails fast if the pool hands back nothing, before the cast.
        ArgChecks.requireNonNull(obj);
        Digester digester = (Digester) obj;
        String digest;
        try {
            cacheKey.writeTo(digester.messageDigest);
            // digest() also resets the MessageDigest, so the instance goes back to the pool ready
            // for the next key.
            byte[] bytes = digester.messageDigest.digest();
            char[] chars = BitmapUtils.DIGEST_CHARS;
            // The character buffer is a static shared array, so the encode-and-copy step must run
            // under its lock. Without it, concurrent callers would overwrite each other's
            // characters.
            synchronized (chars) {
                // hex-encode the digest into the shared buffer
                for (int i = 0; i < bytes.length; i++) {
                    // Masks to 0 to 255 so negative bytes give correct digits. For example, byte
                    // -1 becomes 255, which writes 'f' and 'f'.
                    int value = bytes[i] & 0xff;
                    int index = i * 2;
                    char[] hexDigits = BitmapUtils.HEX_DIGITS;
                    chars[index] = hexDigits[value >>> 4];
                    chars[index + 1] = hexDigits[value & 0xf];
                }
                // The String constructor copies the buffer, so the result stays valid after the
                // lock is released.
                digest = new String(chars);
            }
        } finally {
            // Releasing in finally returns the digester even when writeTo or digest throws.
            this.digesterPool.release(digester);
        }
        return digest;
    }

    public final String getDigest(CacheKey cacheKey) {
        String digest;
        // The lock is not held while the digest is computed. Two threads that miss on the same key
        // may both compute it, and the later put wins.
        synchronized (this.computeCache) {
            digest = this.computeCache.get(cacheKey);
        }
        if (digest == null) {
            digest = computeDigest(cacheKey);
        }
        synchronized (this.computeCache) {
            // Putting after every call, hits included, lets the LRU cache record the key as
            // recently used.
            this.computeCache.put(cacheKey, digest);
            return digest;
        }
    }

    /**
     * Pooled wrapper pairing one MessageDigest with the state verifier the pool interface asks
     * for.
     */
    public static final class Digester implements ObjectPools.PooledObject {
        public final StateChecks.Verifier hashState = new StateChecks.Verifier();
        public final MessageDigest messageDigest;

        public Digester(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        @NonNull
        public final StateChecks.Verifier getHashState() {
            return hashState;
        }
    }
}
