package app.common.core.listener;

import app.common.DataMap;

/**
 * Lets an attestation page ask its host to move the pager on, optionally handing over what the
 * next page needs.
 */
public interface ScrollFragmentListener {

    void onScrollTo(int page);

    void scrollToPage(int page, String carCode);

    void scrollWithCar(DataMap<String, Object> carMap);
}
