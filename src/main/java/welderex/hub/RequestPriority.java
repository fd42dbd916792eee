/*
 * Four priority levels declared as IMMEDIATE, HIGH, NORMAL, LOW, so ordinal() and compareTo place
 * IMMEDIATE first.
 */
package welderex.hub;

public enum RequestPriority
{
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;
}
