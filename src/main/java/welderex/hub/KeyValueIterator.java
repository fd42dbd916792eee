package welderex.hub;

import java.util.Map;

/**
 * Iterator over keys and their values.
 */
public interface KeyValueIterator {

    void reset();

    boolean hasNext() ;

    Map<String, Object> getValues();

    String[] getKeys();

}
