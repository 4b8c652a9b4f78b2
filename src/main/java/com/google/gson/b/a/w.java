/*
 * Converts java.sql.Time to and from JSON strings through one shared SimpleDateFormat, and JSON
 * null maps to Java null in both directions.
 */
package com.google.gson.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter for java.sql.Time. The shared DateFormat is only used inside
 * synchronized methods.
 */
public final class w extends TypeAdapter {
  public static final TypeAdapterFactory a = new x();

  /**
   * The pattern is 12-hour with an AM/PM marker, so 14:05:09 is written as "02:05:09 PM" and read
   * back as that time on the first day of the epoch in the default time zone.
   */
  private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  public synchronized Time readTime(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    try {
      Date date = format.parse(in.nextString());
      return new Time(date.getTime());
    } catch (ParseException e) {
      // Unparseable text is rethrown as JsonSyntaxException.
      throw new JsonSyntaxException(e);
    }
  }

  /**
   * Because of the cast, any value that is neither a Time nor null fails with ClassCastException.
   */
  @Override public void write(JsonWriter out, Object temp) throws IOException {
    writeTime(out, (Time) temp);
  }

  public synchronized void writeTime(JsonWriter out, Time value) throws IOException {
    out.value(value == null ? null : format.format(value));
  }

  @Override public Object read(JsonReader in) throws IOException {
    return readTime(in);
  }
}
