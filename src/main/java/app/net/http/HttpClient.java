/*
 * Parses and writes JSON through one Gson instance that GsonHolder builds in its static
 * initializer when GsonHolder is first loaded. That builder registers deserializers for
 * HashMap<String, Object> and DataMap<String, Object>. They turn each top-level member into a Java
 * String, Boolean, Integer, Long or Double, and keep any other value as a Gson JsonElement node.
 * The static fromJson, fromJsonType, fromJsonReader and toJson methods only forward to that
 * instance, so every caller, ResponseConverter included, shares the same adapters.
 */
package app.net.http;

import app.common.DataMap;

import app.ui.LogUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HttpClient {

    /**
     * Returns whatever GsonHolder.gson holds; touching GsonHolder here is what runs its static
     * block, so the adapters are registered before the first parse.
     */
    public static Gson getClient() {
        return GsonHolder.getGson();
    }

    /**
     * Gson returns null for a null json string and throws JsonSyntaxException when the text does
     * not fit classOfT.
     */
    public static <T> T fromJson(final String json, final Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return getClient().fromJson(json, classOfT);

    }

    /**
     * T is inferred at the call site and is not checked against typeOfT, so a mismatch surfaces
     * only as a ClassCastException where the caller uses the value.
     */
    public static <T> T fromJsonType(final String json, final Type typeOfT) {
        return getClient().fromJson(json, typeOfT);
    }



    /**
     * Reads from the reader's current position and leaves the reader open; ResponseConverter
     * closes the okhttp response itself after this returns.
     */
    public static <T> T fromJsonReader(final com.google.gson.stream.JsonReader reader, final Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return getClient().fromJson(reader, typeOfT);
    }



    public static String toJson(Object o) {
        return getClient().toJson(o);
    }


    /**
     * The gson field is public and non-final, so assigning to it changes the instance that every
     * HttpClient method uses.
     */
    public static class GsonHolder {

        public static Gson gson = null;

        static {


                GsonBuilder builder = new GsonBuilder();

                // Gson picks this adapter only when the requested type is exactly HashMap<String,
                // Object>. Each call builds a new map, and getAsJsonObject throws
                // IllegalStateException if the node is not a JSON object.
                builder.registerTypeAdapter(new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                        }.getType(), new JsonDeserializer<HashMap<String, Object>>() {
                            @Override
                            public HashMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
                                LogUtils.logInfo("key3= " + json );

                                //将最顶层的节点解析成jsonobject，迭代其中所有数据
                                final HashMap map = new HashMap();

                                // Only the direct entries of the node from getAsJsonObject() are visited; nested
                                // values are not recursed into.
                                for (Map.Entry<String, JsonElement> entry: json.getAsJsonObject().entrySet()) {
                                    final JsonElement dataNode = entry.getValue();
                                    if (dataNode.isJsonPrimitive()) {
                                        final JsonPrimitive primitiveNode = dataNode.getAsJsonPrimitive();
                                        if (primitiveNode.isString()) {
                                            map.put(entry.getKey(), primitiveNode.getAsString());
                                        } else if (primitiveNode.isBoolean()) {
                                            map.put(entry.getKey(), primitiveNode.getAsBoolean());
                                        } else if (primitiveNode.isNumber()) {
                                            // Order matters: text containing '.' takes getAsDouble() only
                                            // when getAsDouble() and getAsLong() differ; otherwise getAsInt() is used when
                                            // it equals getAsLong(), else getAsLong().
                                            if (primitiveNode.getAsString().contains(".") && primitiveNode.getAsDouble() != primitiveNode.getAsLong()) {
                                                map.put(entry.getKey(), primitiveNode.getAsDouble());
                                            } else if (primitiveNode.getAsInt() == primitiveNode.getAsLong()) {
                                                map.put(entry.getKey(), primitiveNode.getAsInt());
                                            } else {
                                                map.put(entry.getKey(), primitiveNode.getAsLong());
                                            }
                                        } else {
                                            throw new JsonSyntaxException("Can't parse value: " + primitiveNode);
                                        }
                                    } else {
                                        // Objects, arrays and JSON null are stored as the
                                        // JsonElement itself, so readers of the map must handle
                                        // JsonObject, JsonArray and JsonNull values.
                                        map.put(entry.getKey(), entry.getValue());
                                    }

                                    LogUtils.logInfo("key= " + entry.getKey() + "  value= " + entry.getValue());
                                }

                                return map;
                            }
                        })
                ;
                // Same conversion as the HashMap adapter above, applied when the requested type is
                // exactly DataMap<String, Object>; a change to the number rules has to be made in
                // both adapters.
                builder.registerTypeAdapter(new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
                }.getType(), new JsonDeserializer<DataMap<String, Object>>() {
                    @Override
                    public DataMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
                        LogUtils.logInfo("key3= " + json);
                        //将最顶层的节点解析成jsonobject，迭代其中所有数据
                        final DataMap map = new DataMap();

                        for (Map.Entry<String, JsonElement> entry: json.getAsJsonObject().entrySet()) {
                            final JsonElement dataNode = entry.getValue();
                            if (dataNode.isJsonPrimitive()) {
                                final JsonPrimitive primitiveNode = dataNode.getAsJsonPrimitive();
                                if (primitiveNode.isString()) {
                                    map.put(entry.getKey(), primitiveNode.getAsString());
                                } else if (primitiveNode.isBoolean()) {
                                    map.put(entry.getKey(), primitiveNode.getAsBoolean());
                                } else if (primitiveNode.isNumber()) {
                                    if (primitiveNode.getAsString().contains(".") && primitiveNode.getAsDouble() != primitiveNode.getAsLong()) {
                                        map.put(entry.getKey(), primitiveNode.getAsDouble());
                                    } else if (primitiveNode.getAsInt() == primitiveNode.getAsLong()) {
                                        map.put(entry.getKey(), primitiveNode.getAsInt());
                                    } else {
                                        map.put(entry.getKey(), primitiveNode.getAsLong());
                                    }
                                } else {
                                    throw new JsonSyntaxException("Can't parse value: " + primitiveNode);
                                }
                            } else {
                                map.put(entry.getKey(), entry.getValue());
                            }
                            LogUtils.logInfo("key= " + entry.getKey() + "  value= " + entry.getValue());
                        }

                        return map;
                    }
                });

                // Built once here; getGson and getClient only return this instance.
                gson = builder.create();


        }

        public static Gson getGson() {
            return gson;
        }



    }
}
