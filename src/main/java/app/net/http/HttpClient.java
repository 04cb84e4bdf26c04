package app.net.http;

import app.common.DataMap;

import app.ui.LogUtils;

import f.e.a.f_2;
import f.e.a.g_2;
import f.e.a.j_2;
import f.e.a.k_2;
import f.e.a.l_2;
import f.e.a.m_2;
import f.e.a.p_2;
import f.e.a.r;
import f.e.a.u;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Static JSON helpers; every call goes through the single instance that the GsonHolder static
 * block builds.
 */
public class HttpClient {

    public static f_2 getClient() {
        return GsonHolder.getGson();
    }

    public static <T> T fromJson(final String json, final Class<T> classOfT) throws m_2, u {
        return getClient().a(json, classOfT);

    }

    public static <T> T fromJsonType(final String json, final Type typeOfT) {
        return getClient().a(json, typeOfT);
    }



    public static <T> T fromJsonReader(final f.e.a.b0.a reader, final Type typeOfT) throws m_2, u {
        return getClient().a(reader, typeOfT);
    }



    public static String toJson(Object o) {
        return getClient().a(o);
    }


    /**
     * The static block runs once, on first use of this holder, so both custom readers are
     * registered before any caller can reach gson.
     */
    public static class GsonHolder {

        public static f_2 gson = null;

        static {


                g_2 builder = new g_2();

                // Registers a reader for HashMap<String, Object> that converts each top-level
                // primitive value into a plain Java value.
                builder.a(new f.e.a.a0.a<HashMap<String, Object>>() {
                        }.b(), new k_2<HashMap<String, Object>>() {
                            @Override
                            public HashMap<String, Object> a(l_2 json, Type typeOfT, j_2 ctx) throws p_2 {
                                LogUtils.logInfo("key3= " + json );

                                //将最顶层的节点解析成jsonobject，迭代其中所有数据
                                final HashMap map = new HashMap();

                                // Only the direct entries of the node from d() are visited; nested
                                // values are not recursed into.
                                for (Map.Entry<String, l_2> entry: json.d().n()) {
                                    final l_2 dataNode = entry.getValue();
                                    if (dataNode.m()) {
                                        final r primitiveNode = dataNode.g();
                                        if (primitiveNode.v()) {
                                            map.put(entry.getKey(), primitiveNode.i());
                                        } else if (primitiveNode.t()) {
                                            map.put(entry.getKey(), primitiveNode.n());
                                        } else if (primitiveNode.u()) {
                                            // Order matters: text containing '.' takes p() only
                                            // when p() and r() differ; otherwise q() is used when
                                            // it equals r(), else r().
                                            if (primitiveNode.i().contains(".") && primitiveNode.p() != primitiveNode.r()) {
                                                map.put(entry.getKey(), primitiveNode.p());
                                            } else if (primitiveNode.q() == primitiveNode.r()) {
                                                map.put(entry.getKey(), primitiveNode.q());
                                            } else {
                                                map.put(entry.getKey(), primitiveNode.r());
                                            }
                                        } else {
                                            // Any other primitive aborts the whole map, not just
                                            // this key.
                                            throw new u("Can't parse value: " + primitiveNode);
                                        }
                                    } else {
                                        // Non-primitive values are stored as the node object
                                        // itself, unconverted.
                                        map.put(entry.getKey(), entry.getValue());
                                    }

                                    // One log line per top-level entry, so large bodies log
                                    // heavily.
                                    LogUtils.logInfo("key= " + entry.getKey() + "  value= " + entry.getValue());
                                }

                                return map;
                            }
                        })
                ;
                // Same conversion as the HashMap reader, but it fills a DataMap; keep the two
                // blocks in step when either one changes.
                builder.a(new f.e.a.a0.a<DataMap<String, Object>>() {
                }.b(), new k_2<DataMap<String, Object>>() {
                    @Override
                    public DataMap<String, Object> a(l_2 json, Type typeOfT, j_2 ctx) throws p_2 {
                        LogUtils.logInfo("key3= " + json);
                        //将最顶层的节点解析成jsonobject，迭代其中所有数据
                        final DataMap map = new DataMap();

                        for (Map.Entry<String, l_2> entry: json.d().n()) {
                            final l_2 dataNode = entry.getValue();
                            if (dataNode.m()) {
                                final r primitiveNode = dataNode.g();
                                if (primitiveNode.v()) {
                                    map.put(entry.getKey(), primitiveNode.i());
                                } else if (primitiveNode.t()) {
                                    map.put(entry.getKey(), primitiveNode.n());
                                } else if (primitiveNode.u()) {
                                    if (primitiveNode.i().contains(".") && primitiveNode.p() != primitiveNode.r()) {
                                        map.put(entry.getKey(), primitiveNode.p());
                                    } else if (primitiveNode.q() == primitiveNode.r()) {
                                        map.put(entry.getKey(), primitiveNode.q());
                                    } else {
                                        map.put(entry.getKey(), primitiveNode.r());
                                    }
                                } else {
                                    throw new u("Can't parse value: " + primitiveNode);
                                }
                            } else {
                                map.put(entry.getKey(), entry.getValue());
                            }
                            LogUtils.logInfo("key= " + entry.getKey() + "  value= " + entry.getValue());
                        }

                        return map;
                    }
                });

                // Built after both registrations; the resulting instance is shared by every static
                // helper above.
                gson = builder.a();


        }

        public static f_2 getGson() {
            return gson;
        }



    }
}
