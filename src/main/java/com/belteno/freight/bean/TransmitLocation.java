/*
 * Serializable pair of a location frequency and a flag for whether location is active, as the
 * field comments describe.
 */
package com.belteno.freight.bean;

import java.io.Serializable;

public class TransmitLocation implements Serializable {

    /**
     * The initializer runs before either constructor body. The one-argument constructor therefore
     * leaves this at 2, while the two-argument constructor overwrites it.
     */
    public int locationNum = 2;//定位频率
    public boolean locationState;//是否处于定位


    public int getLocationNum() {
        return locationNum;
    }

    public boolean isLocationState() {
        return locationState;
    }

    public void setLocationNum(int locationNum) {
        this.locationNum = locationNum;
    }

    public void setLocationState(boolean locationState) {
        this.locationState = locationState;
    }

    public TransmitLocation(int locationNum, boolean locationState) {
        this.locationNum = locationNum;
        this.locationState = locationState;
    }

    public TransmitLocation(boolean locationState) {
        this.locationState = locationState;
    }
}
