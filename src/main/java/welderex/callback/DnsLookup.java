/*
 * Resolves a host name to all of its addresses as a List of InetAddress. A null host, or a
 * NullPointerException from the resolver, becomes an UnknownHostException.
 */
package welderex.callback;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public abstract class DnsLookup {

        public static List lookupAll(String host) {
            try {
                if (host == null) {
                    throw new UnknownHostException("hostname == null");
                }
                try {
                    // Arrays.asList returns a fixed-size list backed by the resolver's array.
                    return Arrays.asList(InetAddress.getAllByName(host));
                } catch (NullPointerException e) {
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + host);
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            } catch (Throwable thrown) {
                // Every failure, including the checked UnknownHostException, is rethrown
                // unchanged, so callers still receive UnknownHostException even though no throws
                // clause is declared.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
}
