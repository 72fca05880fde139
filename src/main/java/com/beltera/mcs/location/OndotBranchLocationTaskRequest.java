/*
 * Carries the parameters of one branch or ATM location search. These are a search type, a radius,
 * a location-awareness flag, and either map coordinates or an address text. Each constructor fills
 * one of those two targets and sets the other to null. Only the last constructor sets the ATM
 * search key, which otherwise stays null until setStrAtmSearchKey is called. The setters can later
 * give a request both coordinates and an address.
 */
package com.beltera.mcs.location;

import com.google.android.gms.maps.model.LatLng;

/*
 *  this class using for placing request to fetch the location based on the search type
 */
public class OndotBranchLocationTaskRequest {

    private String searchType;
    private String address;
    private LatLng mapLocation;
    private int radius;
    private String strAtmSearchKey;
    /**
     * Public as well as reachable through isLocationAware and setLocationAware, so it can be
     * changed directly.
     */
    public boolean isLocationAware;

    /**
     * to search the near by branches
     */
    public OndotBranchLocationTaskRequest(String SearchType, LatLng mapLoc, boolean isLocAware, int rad) {
        // Coordinate searches leave address null and the ATM key unset.
        searchType = SearchType;
        address = null;
        isLocationAware = isLocAware;
        mapLocation = mapLoc;
        radius = rad;
    }

    /**
     * to search for the branches matching an address
     */
    public OndotBranchLocationTaskRequest(String SearchType, String strSearchAddress,
                                          boolean isLocAware, int rad) {
        // Address searches leave mapLocation null and the ATM key unset.
        searchType = SearchType;
        address = strSearchAddress;
        isLocationAware = isLocAware;
        mapLocation = null;
        radius = rad;
    }

    /**
     * Constructs branch location request with all required parameters
     *
     * @param strATMSearchKey atm search type
     */
    public OndotBranchLocationTaskRequest(String SearchType,
                                          String strSearchAddress, boolean isLocAware, int rad,
                                          String strATMSearchKey) {
        // Same as the address constructor, plus the ATM search key.
        searchType = SearchType;
        address = strSearchAddress;
        isLocationAware = isLocAware;
        mapLocation = null;
        radius = rad;
        strAtmSearchKey = strATMSearchKey;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getAddress() {
        return address;
    }

    public boolean isLocationAware() {
        return isLocationAware;
    }

    public LatLng getMapLocation() {
        return mapLocation;
    }

    public int getRadius() {
        return radius;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocationAware(boolean isLocationAware) {
        this.isLocationAware = isLocationAware;
    }

    public void setMapLocation(LatLng mapLocation) {
        this.mapLocation = mapLocation;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getStrAtmSearchKey() {
        return strAtmSearchKey;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * @param strAtmSearchKey atm search string
     */
    public void setStrAtmSearchKey(String strAtmSearchKey) {
        this.strAtmSearchKey = strAtmSearchKey;
    }

}
