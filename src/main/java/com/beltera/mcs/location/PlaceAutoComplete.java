/*
 * Two @Key fields, filled from the prediction's place_id and description keys.
 */
package com.beltera.mcs.location;

import com.google.api.client.util.Key;

/*
 * One place autocomplete prediction for google json support
 */

public class PlaceAutoComplete {

    @Key
    public String place_id;

    @Key
    public String description;
}
