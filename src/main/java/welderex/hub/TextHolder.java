package welderex.hub;

/**
 * Mutable holder for one string. value is null until it is assigned.
 */
public final class TextHolder {
  public String value;
}
