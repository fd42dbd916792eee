/*
 * Gives access to two PairElement values, a primary one and a secondary one.
 */
package welderex.hub;

public interface PairSource {
    PairElement primary();

    PairElement secondary();
}
