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
  final String name;
  private final boolean serialized;
  final boolean deserialized;
  private final Field field;
  private final TypeAdapter<Object> typeAdapter;

  @SuppressWarnings("unchecked")
  t(String name, Field field, TypeAdapter<?> adapter, boolean serialized, boolean deserialized) {
    this.name = name;
    this.field = field;
    // The cast lets write and read pass any Object. The caller must give an adapter that matches
    // the field's type.
    this.typeAdapter = (TypeAdapter<Object>) adapter;
    this.serialized = serialized;
    this.deserialized = deserialized;
    field.setAccessible(true);
  }

  /** A field that holds the object itself is not written, so writing cannot recurse forever. */
  boolean writeField(Object value) throws IllegalAccessException {
    // This is an identity check, so only a field holding this exact object is skipped. An equal
    // copy is still written.
    return serialized && field.get(value) != value;
  }

  void write(JsonWriter out, Object value) throws IOException, IllegalAccessException {
    typeAdapter.write(out, field.get(value));
  }

  /** A JSON null leaves a primitive field at its current value. */
  void read(JsonReader in, Object value) throws IOException, IllegalAccessException {
    Object fieldValue = typeAdapter.read(in);
    // Setting null on a primitive field throws IllegalArgumentException, so null is applied only
    // to reference fields.
    if (fieldValue != null || !field.getType().isPrimitive()) {
      field.set(value, fieldValue);
    }
  }
}
