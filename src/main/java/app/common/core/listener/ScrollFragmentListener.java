package app.common.core.listener;

import app.common.DataMap;

/**
 * Lets an attestation page ask its host to move the pager on, optionally handing over what the
 * next page needs. Each host implements the calls its own pages make (the identity host
 * onScrollTo, the vehicle host scrollToPage and scrollWithCar); the others do nothing.
 */
public interface ScrollFragmentListener {

    default void onScrollTo(int page) {
    }

    default void scrollToPage(int page, String carCode) {
    }

    default void scrollWithCar(DataMap<String, Object> carMap) {
    }
}
