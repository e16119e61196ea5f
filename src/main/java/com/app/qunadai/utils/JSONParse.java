package com.app.qunadai.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson parsing; a body that isn't the expected JSON gives null.
 */
public class JSONParse {

    private static final Gson gson = new Gson();

    public static <T> T jsonToObject(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return jsonToObject(json, clazz);
    }
}
