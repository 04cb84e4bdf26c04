package app.update;

import app.data.DataMap;

public interface VersionCallback {
    void onVersionLoaded(DataMap<String, Object> dataMap);
}
