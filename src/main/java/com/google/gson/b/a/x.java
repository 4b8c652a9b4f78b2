package com.google.gson.b.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gives the java.sql.Time adapter for that type only.
 */
final class x implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // This is an exact raw-type match, so subclasses get null and are left to other factories.
    // Each call builds a new adapter.
    return typeToken.getRawType() == java.sql.Time.class ? (TypeAdapter<T>) new w() : null;
  }
}
