/*
 * Receives the version data map loaded from the server after a successful request.
 */
package app.update;

import app.common.DataMap;

public interface VersionCallback {
    void onVersionLoaded(DataMap<String, Object> dataMap);
}
