/*
 * Turns an okhttp response into T for okgo, choosing a parser from the type or class given at
 * construction. Parameterized types are read with HttpClient's Gson, except QueryVoResponse: its
 * body, when it holds no '{', is first passed through AesSecret.decode. Plain classes may also be
 * returned as a raw String, JSONObject or JSONArray. The parsers close the response once Gson has
 * read it.
 */
package app.net.http;

import android.text.TextUtils;

import http.utils.AesSecret;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseConverter<T> implements com.lzy.okgo.convert.Converter<T> {

    /**
     * The Class constructor leaves responseType null, so convertResponse goes to parseClass; if
     * both are set, responseType wins.
     */
    public Type responseType;
    public Class<T> responseClass;


    public ResponseConverter(Type responseType) {
        this.responseType = responseType;
    }

    public ResponseConverter(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * A ParameterizedType such as QueryVoResponse<Foo> goes to parseParameterized, a plain Class
     * to parseClass, and any other Type, such as a generic array, to parseType.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (responseType == null) {
            if (responseClass != null) {
                return parseClass(response, responseClass);
            }

             responseType =
                    ((ParameterizedType) ResponseConverter.class.getGenericSuperclass()).getActualTypeArguments()[0];


        }
//        真正解析实体的地方
       if (responseType instanceof ParameterizedType)
            return parseParameterized(response, (ParameterizedType) responseType);
        else if (responseType instanceof Class)
            return parseClass(response, (Class<?>) responseType);
        else
            return parseType(response, responseType);
    }

    @SuppressWarnings("unchecked")
    public final T parseClass(Response response, Class<?> rawType) throws Exception {

        if (rawType == null) return null;

        final ResponseBody body = response.body();
        if (body == null) return null;
        final com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(body.charStream());
        // String, JSONObject and JSONArray are built from the whole body text; any other class is
        // streamed through Gson.
        if (rawType == String.class) return (T) body.string();
        if (rawType == JSONObject.class) return (T) new JSONObject(body.string());
        if (rawType == JSONArray.class) return (T) new JSONArray(body.string());
        T t = HttpClient.fromJsonReader(jsonReader, rawType);
        response.close();
        return t;
    }

    public final T parseParameterized(Response response, final ParameterizedType type) throws Exception {
        if (type == null) {
            return null;
        }
        final ResponseBody body = response.body();
        if (body == null) return null;


        final com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(body.charStream());
        final Type rawType = type.getRawType();     // 原始类型
        // Only the first type argument is read, e.g. Foo in QueryVoResponse<Foo>.
        final Type typeArgument = type.getActualTypeArguments()[0]; // 泛型类型

        // Any parameterized type other than QueryVoResponse, such as List<Foo>, is streamed
        // straight through Gson.
        if (rawType != QueryVoResponse.class) {
            T t = HttpClient.fromJsonReader(jsonReader, type);
            response.close();
            return t;

        } else {
            // QueryVoResponse<Void> carries no data, so the body is read as ApiResult and only
            // code and message are copied over.
            if (typeArgument == Void.class) {
                ApiResult apiResult = HttpClient.fromJsonReader(jsonReader, ApiResult.class);
                response.close();
                return (T) apiResult.toQueryVoLzyResponse();
            }
            String jsonResult = response.body().string();
            com.orhanobut.logger.Logger.d("未解密：" + jsonResult);

            // A non-empty body without '{' is decoded with AesSecret before parsing. A body
            // containing '{' is parsed as plain JSON, and a parse failure there returns null
            // instead of throwing.
            if (!TextUtils.isEmpty(jsonResult) && !jsonResult.contains("{")) {
                com.orhanobut.logger.Logger.d("解密后的数据：" + AesSecret.decode(jsonResult));
                QueryVoResponse result = HttpClient.fromJsonType(AesSecret.decode(jsonResult), type);
                response.close();
                return (T) result;
            } else {
                QueryVoResponse result = null;
                try {
                    result = HttpClient.fromJsonType(jsonResult, type);
                } catch (Exception e) {
                    e.getMessage();
                }

                response.close();
                return (T) result;
            }
        }


    }

    /**
     * Handles types that are neither Class nor ParameterizedType; returns null for a null type or
     * a missing body.
     */
    public final T parseType(Response response, Type realType) throws Exception {
        if (realType == null) {
            return null;
        }

        final ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        final com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(body.charStream());
        T t = HttpClient.fromJsonReader(jsonReader, realType);
        response.close();
        return t;

    }
}
