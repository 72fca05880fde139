/*
 * Holds the location parsed from a Places geometry JSON object, bound to the location field
 * through the Key annotation.
 */
package com.beltera.mcs.location;

import com.google.api.client.util.Key;

/*
 * Geometry Location class for google json support
 */

public class Geometry {

    @Key
    public OndotGooglePlacesLocation location;

    public OndotGooglePlacesLocation getLocation() {
        return location;
    }

    public void setLocation(OndotGooglePlacesLocation location) {
        this.location = location;
    }
}
