package app.common.core.listener;

import app.common.DataMap;

/**
 * An attestation page the host fills with the record it loaded. isEnable tells whether the form
 * may still be edited. onCarCodeResult hands a page the plate of the car the previous page saved;
 * pages that need no plate ignore it.
 */
public interface AttestationFragment {

    void fillInfo(DataMap<String, Object> data, boolean isEnable);

    default void onCarCodeResult(String carCode) {
    }
}
