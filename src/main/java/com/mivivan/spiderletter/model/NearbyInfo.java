/*
 * Place with name, address and coordinates; name and address are fixed once built, while latitude
 * and longitude have setters and stay 0.0 until set.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 一个地点：名称、地址和经纬度。
 */
public class NearbyInfo implements Serializable {

    private String name;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * Leaves every field at its default: null strings and 0.0 coordinates.
     */
    public NearbyInfo() {
    }

    /**
     * Sets only name and address; without later setLatitude and setLongitude calls the position
     * stays at 0.0, 0.0.
     */
    public NearbyInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
