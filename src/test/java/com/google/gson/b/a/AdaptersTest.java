package com.google.gson.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.sql.Time;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class AdaptersTest {

  static class Point {
    int x = 7;
    String label = "start";
    String secret = "kept";
  }

  @Test public void sqlDateAndTimeFactoriesRoundTripAndRejectGarbage() {
    Gson gson = new GsonBuilder().registerTypeAdapterFactory(u.a).registerTypeAdapterFactory(w.a).create();
    assertTrue(u.a.create(gson, TypeToken.get(Date.class)) instanceof u);
    assertTrue(w.a.create(gson, TypeToken.get(Time.class)) instanceof w);
    assertNull(u.a.create(gson, TypeToken.get(Time.class)));
    assertNull(w.a.create(gson, TypeToken.get(String.class)));

    Date date = Date.valueOf("2021-03-04");
    assertEquals("\"Mar 4, 2021\"", gson.toJson(date, Date.class));
    assertEquals(date, gson.fromJson("\"Mar 4, 2021\"", Date.class));
    Time time = Time.valueOf("13:05:09");
    assertEquals(time.toString(), gson.fromJson(gson.toJson(time, Time.class), Time.class).toString());
    assertNull(gson.fromJson("null", Date.class));

    for (Class<?> type : new Class<?>[] {Date.class, Time.class}) {
      try {
        gson.fromJson("\"not a date\"", type);
        fail(type + " accepted garbage");
      } catch (JsonSyntaxException expected) {
      }
    }
  }

  @Test public void treeAdapterUsesSerializersThroughItsContextElseTheNextAdapter() throws Exception {
    Gson gson = new Gson();
    TypeToken<Point> token = TypeToken.get(Point.class);
    JsonSerializer<Point> serializer = (src, type, context) -> context.serialize(src.label + "@" + src.x);
    JsonDeserializer<Point> deserializer = (json, type, context) -> {
      String text = context.deserialize(json, String.class);
      Point point = new Point();
      point.label = text.substring(0, text.indexOf('@'));
      point.x = Integer.parseInt(text.substring(text.indexOf('@') + 1));
      return point;
    };
    y<Point> tree = new y<>(serializer, deserializer, gson, token, null);
    Point point = new Point();
    point.label = "here";
    point.x = 3;
    assertEquals("\"here@3\"", tree.toJson(point));
    assertEquals("null", tree.toJson(null));
    Point read = tree.fromJson("\"there@9\"");
    assertEquals("there", read.label);
    assertEquals(9, read.x);
    assertNull(tree.fromJson("null"));

    y<Point> plain = new y<>(null, null, gson, token, null);
    assertEquals(gson.toJson(point), plain.toJson(point));
    assertEquals(5, plain.fromJson("{\"x\":5}").x);
  }

  @Test public void objectAdapterReadsAndWritesBoundFieldsOnly() throws Exception {
    Gson gson = new Gson();
    Map<String, t> fields = new LinkedHashMap<>();
    fields.put("x", new t("x", Point.class.getDeclaredField("x"), gson.getAdapter(int.class), true, true));
    fields.put("name", new t("name", Point.class.getDeclaredField("label"), gson.getAdapter(String.class), true, true));
    fields.put("secret", new t("secret", Point.class.getDeclaredField("secret"), gson.getAdapter(String.class), false, false));
    TypeAdapter<Point> adapter = new s<>(Point::new, fields);

    Point point = adapter.fromJson("{\"x\":4,\"other\":{\"a\":[1,2]},\"name\":\"read\",\"secret\":\"no\",\"x2\":1}");
    assertEquals(4, point.x);
    assertEquals("read", point.label);
    assertEquals("kept", point.secret);
    assertEquals(7, adapter.fromJson("{\"x\":null}").x);
    assertEquals("{\"x\":4,\"name\":\"read\"}", adapter.toJson(point));
    assertNull(adapter.fromJson("null"));
    try {
      adapter.fromJson("{\"x\":\"four\"}");
      fail("a string read as int");
    } catch (JsonSyntaxException expected) {
    }
  }
}
