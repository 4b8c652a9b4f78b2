package com.google.gson.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Writes and reads an object field by field through its bound fields.
 */
public final class s<T> extends TypeAdapter<T> {
  private final ObjectConstructor<T> constructor;
  private final Map<String, t> boundFields;

  s(ObjectConstructor<T> constructor, Map<String, t> boundFields) {
    this.constructor = constructor;
    this.boundFields = boundFields;
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    try {
      for (t boundField : boundFields.values()) {
        // A field is written only when writeField(value) is true for this instance; its name is always
        // emitted before its value.
        if (boundField.writeField(value)) {
          out.name(boundField.name);
          boundField.write(out, value);
        }
      }
    } catch (IllegalAccessException e) {
      // IllegalAccessException is not expected here, so it is rethrown as an unchecked
      // AssertionError rather than an IOException.
      throw new AssertionError(e);
    }
    out.endObject();
  }

  @Override public T read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    // The instance is built before the object is opened, so "{}" yields an instance holding only
    // what the constructor set.
    T instance = constructor.construct();

    try {
      in.beginObject();
      while (in.hasNext()) {
        String name = in.nextName();
        t field = boundFields.get(name);
        // Unknown names, and names of fields not deserialized, have their value skipped so reading
        // moves on to the next name.
        if (field == null || !field.deserialized) {
          in.skipValue();
        } else {
          field.read(in, instance);
        }
      }
    } catch (IllegalStateException e) {
      // A reader in the wrong state surfaces as JsonSyntaxException wrapping the original exception.
      throw new JsonSyntaxException(e);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    in.endObject();
    return instance;
  }
}
