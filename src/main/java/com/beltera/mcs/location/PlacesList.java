/*
 * Parses the answer's results array into a list of Place objects.
 */
package com.beltera.mcs.location;

import com.google.api.client.util.Key;

import java.util.List;

/*
 * Places search answer for google json support
 */

public class PlacesList {

    @Key
    public List<Place> results;
}
