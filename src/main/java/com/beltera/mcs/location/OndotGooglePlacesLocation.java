/*
 * The JSON parser fills both @Key fields from the keys named exactly lat and lng.
 */
package com.beltera.mcs.location;

import com.google.api.client.util.Key;

/*
 * A place's position (geometry.location) for google json support
 */

public class OndotGooglePlacesLocation {

    @Key
    public double lat;

    @Key
    public double lng;
}
