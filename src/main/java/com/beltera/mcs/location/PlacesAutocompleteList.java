/*
 * Holds the predictions array of a Places autocomplete JSON response, bound through the Key
 * annotation.
 */
package com.beltera.mcs.location;

import com.google.api.client.util.Key;

import java.util.List;

/*
 * Place autocomplete for google json support
 */

public class PlacesAutocompleteList {

    @Key
    public List<PlaceAutoComplete> predictions;
}
