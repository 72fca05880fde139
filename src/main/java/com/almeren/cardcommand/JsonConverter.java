/*
 * Converts JSON into plain Java collections. toMap and toList walk org.json objects and arrays and
 * call unwrapJsonValue on each value, which recurses back into them. A nested tree thus becomes
 * nested HashMaps and ArrayLists, with JSONObject.NULL replaced by null. parseJsonToMap instead
 * parses a string with Jackson and converts the root node to a Map. Each public method returns
 * null when a RuntimeTrouble is caught.
 */
package com.almeren.cardcommand;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json to Map converter.
 */

public class JsonConverter {
    /**
     * Convert Json array to list
     */
    public static List toList(JSONArray array) throws JSONException {
        try {
            List list = new ArrayList();
            // For example, [1, null, {"a":2}] becomes a list holding 1, null and a map from a to
            // 2.
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrapJsonValue(array.get(i)));
            }
            return list;
        } catch (RuntimeTrouble re) {

        }
        return null;
    }

    /**
     * Convert Json object to map object
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // Entries land in a HashMap, so the map's iteration order need not match the key order
            // of the JSON text.
            Iterator<String> keys = object.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, unwrapJsonValue(object.get(key)));
            }
            return map;
        } catch (RuntimeTrouble re) {

        }
        return null;
    }

    /**
     * Convert json string to Map<String, Object>
     */
    public static Map<String, Object> parseJsonToMap(String json) throws IOException {

        try {
            ObjectMapper mapper = new ObjectMapper();

            // getBytes uses the platform default charset, and convertValue to Map expects the root
            // to be a JSON object.
            JsonNode rootNode = mapper.readTree(json.getBytes());

            return mapper.convertValue(rootNode, Map.class);
        } catch (RuntimeTrouble re) {

        }
        return null;
    }

    /**
     * Unwrap Json value to a Map, a List or the plain value
     */
    private static Object unwrapJsonValue(Object value) throws JSONException {

        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }
}
