package com.google.gson.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * One bound field of an object: its JSON name, whether it is written and read, and the adapter
 * that converts its value.
 */
final class t {
  final String h;
  private final boolean i;
  final boolean j;
  private final Field k;
  private final TypeAdapter<Object> l;

  @SuppressWarnings("unchecked")
  t(String name, Field field, TypeAdapter<?> adapter, boolean serialized, boolean deserialized) {
    this.h = name;
    this.k = field;
    this.l = (TypeAdapter<Object>) adapter;
    this.i = serialized;
    this.j = deserialized;
    field.setAccessible(true);
  }

  /** A field that holds the object itself is not written, so writing cannot recurse forever. */
  boolean a(Object value) throws IllegalAccessException {
    return i && k.get(value) != value;
  }

  void a(JsonWriter out, Object value) throws IOException, IllegalAccessException {
    l.write(out, k.get(value));
  }

  /** A JSON null leaves a primitive field at its current value. */
  void a(JsonReader in, Object value) throws IOException, IllegalAccessException {
    Object fieldValue = l.read(in);
    if (fieldValue != null || !k.getType().isPrimitive()) {
      k.set(value, fieldValue);
    }
  }
}
