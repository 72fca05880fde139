/*
 * Each @Key field is filled from the JSON key with the same name, so the snake_case names must
 * match the answer's keys; keys that are absent leave their fields null.
 */
package com.beltera.mcs.location;

import com.google.api.client.util.Key;

/*
 * One place of a Google Places answer (a details result or a search result) for google json support
 */

public class Place {

    @Key
    public String place_id;

    @Key
    public String name;

    @Key
    public String formatted_address;

    @Key
    public String formatted_phone_number;

    @Key
    public Geometry geometry;

    public String getFormatted_phone_number() {
        return formatted_phone_number;
    }
}
