package app.common.core.listener;

/**
 * Implemented by pages that load their data lazily; the host asks before leaving.
 */
public interface LazyLoadCallback {

    boolean shouldLazyLoad();
}
