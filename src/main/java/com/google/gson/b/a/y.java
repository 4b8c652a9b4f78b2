package com.google.gson.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Uses the given serializer and deserializer when present and falls back to
 * the next matching adapter otherwise.
 *
 * @param <T> the Java type that this adapter converts to and from JSON.
 */
public final class y<T> extends TypeAdapter<T> {
  private final JsonSerializer<T> serializer;
  private final JsonDeserializer<T> deserializer;
  final Gson gson;
  private final TypeToken<T> typeToken;
  private final TypeAdapterFactory skipPast;

  /** Created lazily on first use. */
  private TypeAdapter<T> delegate;

  public y(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
      Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
    this.serializer = serializer;
    this.deserializer = deserializer;
    this.gson = gson;
    this.typeToken = typeToken;
    this.skipPast = skipPast;
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    // With no serializer, the whole write, nulls included, goes to the delegate adapter.
    if (serializer == null) {
      delegate().write(out, value);
    } else if (value == null) {
      out.nullValue();
    } else {
      JsonElement tree = serializer.serialize(value, typeToken.getType(), context);
      Streams.write(tree, out);
    }
  }

  @Override public T read(JsonReader in) throws IOException {
    if (deserializer == null) {
      return delegate().read(in);
    } else {
      JsonElement value = Streams.parse(in);
      // When isJsonNull() holds for the parsed tree, null is returned without calling the deserializer.
      if (value.isJsonNull()) {
        return null;
      }
      return deserializer.deserialize(value, typeToken.getType(), context);
    }
  }

  /**
   * The delegate is looked up once and cached. Passing skipPast makes the lookup skip past that
   * factory. This is unsynchronized, so concurrent first calls may each perform the lookup.
   */
  private TypeAdapter<T> delegate() {
    TypeAdapter<T> d = delegate;
    return d != null
        ? d
        : (delegate = gson.getDelegateAdapter(skipPast, typeToken));
  }

  /**
   * This is built with this adapter and passed as the context argument to both the serializer and
   * the deserializer.
   */
  private final aa context = new aa(this);
}
