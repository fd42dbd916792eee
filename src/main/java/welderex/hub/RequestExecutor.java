/*
 * Single method builds a BitMatrix from text, a format, two ints and a map.
 */
package welderex.hub;

import java.util.HashMap;

public interface RequestExecutor {

    BitMatrix execute(String str, EncodeFormat format, int i, int j, HashMap map) throws EncodeException;
}
