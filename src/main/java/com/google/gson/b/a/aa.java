package com.google.gson.b.a;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * The context that y hands its serializer and deserializer; it converts through y's Gson.
 */
final class aa implements JsonSerializationContext, JsonDeserializationContext {
  /**
   * Every conversion goes through this adapter's Gson, so nested values use the same registered
   * adapters as the outer one.
   */
  private final y<?> adapter;

  aa(y<?> adapter) {
    this.adapter = adapter;
  }

  @Override public JsonElement serialize(Object src) {
    return adapter.gson.toJsonTree(src);
  }

  @Override public JsonElement serialize(Object src, Type typeOfSrc) {
    return adapter.gson.toJsonTree(src, typeOfSrc);
  }

  @SuppressWarnings("unchecked")
  @Override public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
    // The cast is unchecked. A result that does not match R fails with ClassCastException at the
    // caller's assignment, not here.
    return (R) adapter.gson.fromJson(json, typeOfT);
  }
}
