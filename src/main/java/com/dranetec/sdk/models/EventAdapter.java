/*
 * Gson deserializer that reads an Event's id, recorded_at and type, then picks the payload class
 * from the type string: "activity", "location" and "health" map to ActivityData, LocationData and
 * HealthData, and any other value throws JsonParseException.
 */
package com.dranetec.sdk.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EventAdapter implements JsonDeserializer<Event> {
  @Override
  public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject eventJsonObject = json.getAsJsonObject();
    // All three keys must be present as JSON primitives; JsonObject.get returns null for a missing
    // key, and the getAsString call then fails.
    String id = eventJsonObject.get("id").getAsString();
    String recordedAt = eventJsonObject.get("recorded_at").getAsString();
    String type = eventJsonObject.get("type").getAsString();

    Class dataClass = null;
    switch (type) {
      case "activity":
        dataClass = ActivityData.class;
        break;
      case "location":
        dataClass = LocationData.class;
        break;
      case "health":
        dataClass = HealthData.class;
        break;
      default:
        throw new JsonParseException("Can't instantiate event for type " + type);
    }
    // Payload parsing is delegated back to Gson with the chosen concrete class, so the "data"
    // fields follow that class's own annotations.
    EventData data = context.deserialize(eventJsonObject.get("data"), dataClass);
    return new Event(id, recordedAt, type, data);
  }
}
