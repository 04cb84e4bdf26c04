package http.utils;

/**
 * Decodes response bodies that the server sends AES-encoded (ResponseConverter, QueryVoResponse
 * types only). The key and cipher settings are not in the app's code, so no body can be decoded.
 */
public class AesSecret {

    public static String decode(String content) {
        throw new IllegalStateException("AES key not available; cannot decode response body");
    }
}
