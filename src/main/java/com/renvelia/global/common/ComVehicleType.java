/*
 * Serializable description of a vehicle type, with its name, box volume, dimensions and truck
 * weight, exposed through getters and setters only.
 */
package com.renvelia.global.common;

import java.io.Serializable;

/**
 * ComVehicleType
 */
public class ComVehicleType implements Serializable {

    private String boxVolume;
    /**
     * Dimensions, volume and weight are all held as text, so no units or numeric checks are
     * applied here.
     */
    private String carLengthWidthHeight;
    private String carTypeName;
    private String truckWeight;

    public String getBoxVolume() {
        return boxVolume;
    }

    public void setBoxVolume(String boxVolume) {
        this.boxVolume = boxVolume;
    }

    public String getCarLengthWidthHeight() {
        return carLengthWidthHeight;
    }

    public void setCarLengthWidthHeight(String carLengthWidthHeight) {
        this.carLengthWidthHeight = carLengthWidthHeight;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getTruckWeight() {
        return truckWeight;
    }

    public void setTruckWeight(String truckWeight) {
        this.truckWeight = truckWeight;
    }
}
