package app.common.core.listener;

import app.common.DataMap;

/**
 * An attestation page the host fills with the record it loaded. isEnable tells whether the form
 * may still be edited.
 */
public interface AttestationFragment {

    void fillInfo(DataMap<String, Object> data, boolean isEnable);
}
