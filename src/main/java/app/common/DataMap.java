package app.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * A JSON object read by HttpClient's DataMap reader: top-level primitives are plain Java values
 * (String, Boolean, Integer, Long, Double); nested objects and arrays stay Gson JsonElement trees.
 * The getters convert a value to the type asked for; a missing or null value gives "" for text and 0
 * for numbers.
 */
public class DataMap<K, V> extends HashMap<K, V> {

    /**
     * Any value as text; a nested object or array gives its JSON text, so it can be parsed again.
     */
    public String getAllString(String key) {
        final Object value = get(key);
        if (value == null || value instanceof com.google.gson.JsonNull) {
            return "";
        }
        return value.toString();
    }

    /**
     * The value as text, or null when the key is absent.
     */
    public String getString(String key) {
        final Object value = get(key);
        if (value == null || value instanceof com.google.gson.JsonNull) {
            return null;
        }
        return value.toString();
    }

    public int getInteger(String key) {
        final Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return (int) Double.parseDouble(getAllString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        final Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return new BigDecimal(getAllString(key)).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        final Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(getAllString(key));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * The value rounded to two decimals (half up).
     */
    public double getDoubleDecimal(String key) {
        return new BigDecimal(Double.toString(getDouble(key))).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The value as money text with two decimals, e.g. "12.50".
     */
    public String getDoubleDecimalString(String key) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(getDoubleDecimal(key));
    }
}
