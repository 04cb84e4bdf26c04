package app.common.core.listener;

import com.lzy.okgo.model.HttpParams;

/**
 * Hands the parameters a page has collected to its host, which sends them.
 */
public interface HttpMapListener {

    void postParams(HttpParams params);
}
