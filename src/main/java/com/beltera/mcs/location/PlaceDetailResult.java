/*
 * Wraps the single Place parsed from the answer's result key.
 */
package com.beltera.mcs.location;

import com.google.api.client.util.Key;

/*
 * Place details answer for google json support
 */

public class PlaceDetailResult {

    @Key
    public Place result;
}
