/*
 * Exposes a pair of Producer values, read as first and second.
 */
package welderex.hub;

public interface ResultProvider {
    Producer getSecond();

    Producer getFirst();

}
