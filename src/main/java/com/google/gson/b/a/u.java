package com.google.gson.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Date. The shared DateFormat is only used inside
 * synchronized methods.
 */
public final class u extends TypeAdapter {
  public static final TypeAdapterFactory a = new v();

  /**
   * SimpleDateFormat keeps mutable state, so format is used only inside the synchronized methods. The
   * same pattern is used both to write and to parse.
   */
  private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  public synchronized Date readDate(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    try {
      long utilDate = format.parse(in.nextString()).getTime();
      return new Date(utilDate);
    } catch (ParseException e) {
      // Text that does not match the pattern is rethrown as JsonSyntaxException.
      throw new JsonSyntaxException(e);
    }
  }

  @Override public void write(JsonWriter out, Object temp) throws IOException {
    // Any value that is not a java.sql.Date fails here with ClassCastException.
    writeDate(out, (Date) temp);
  }

  public synchronized void writeDate(JsonWriter out, Date value) throws IOException {
    // A null value is written as JSON null.
    out.value(value == null ? null : format.format(value));
  }

  @Override public Object read(JsonReader in) throws IOException {
    return readDate(in);
  }
}
