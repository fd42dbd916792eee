/*
 * Wraps another JSON adapter so that null is rejected in both directions. Reading peeks for a NULL
 * token and throws JsonDataException with the reader's path. Writing a null value throws with the
 * writer's path. Anything else goes to the delegate.
 */
package welderex.hub;

import java.io.IOException;

import javax.annotation.Nullable;

public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {
  public final JsonAdapter<T> delegate;
  
  public NonNullJsonAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  @Nullable
  public final T fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL)
      throw new JsonDataException("Unexpected null at " + reader.getPath()); 
    return delegate.fromJson(reader);
  }

  @Override
  public final void toJson(JsonWriter writer, @Nullable T value) throws IOException {
    if (value == null)
      throw new JsonDataException("Unexpected null at " + writer.getPath()); 
    delegate.toJson(writer, value);
  }

  @Override
  public final String toString() {
    return delegate + ".nonNull()";
  }
}
