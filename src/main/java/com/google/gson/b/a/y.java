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
  private final JsonSerializer<T> a;
  private final JsonDeserializer<T> b;
  final Gson c;
  private final TypeToken<T> d;
  private final TypeAdapterFactory e;

  /** Created lazily on first use. */
  private TypeAdapter<T> g;

  public y(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
      Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
    this.a = serializer;
    this.b = deserializer;
    this.c = gson;
    this.d = typeToken;
    this.e = skipPast;
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    // With no serializer, the whole write, nulls included, goes to the delegate adapter.
    if (a == null) {
      b().write(out, value);
    } else if (value == null) {
      out.nullValue();
    } else {
      JsonElement tree = a.serialize(value, d.getType(), f);
      Streams.write(tree, out);
    }
  }

  @Override public T read(JsonReader in) throws IOException {
    if (b == null) {
      return b().read(in);
    } else {
      JsonElement value = Streams.parse(in);
      // When isJsonNull() holds for the parsed tree, null is returned without calling the deserializer.
      if (value.isJsonNull()) {
        return null;
      }
      return b.deserialize(value, d.getType(), f);
    }
  }

  /**
   * The delegate is looked up once and cached in g. Passing e makes the lookup skip past that
   * factory. This is unsynchronized, so concurrent first calls may each perform the lookup.
   */
  private TypeAdapter<T> b() {
    TypeAdapter<T> delegate = g;
    return delegate != null
        ? delegate
        : (g = c.getDelegateAdapter(e, d));
  }

  /**
   * This is built with this adapter and passed as the context argument to both the serializer and
   * the deserializer.
   */
  private final aa f = new aa(this);
}
