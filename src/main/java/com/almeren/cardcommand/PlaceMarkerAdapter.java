/*
 * Drives marker info windows on a GoogleMap, using one shared balloon view and marker snippets
 * shaped as placeId#address. A marker click splits the snippet into the placeId and address
 * fields, fills the balloon with a spinner, shows it, and starts a PlaceDetailsTask that fetches
 * place details over HTTP. When the task ends on the UI thread it rewrites the snippet with the
 * formatted address and phone, or the old address, and redraws the balloon without the spinner. A
 * click on the info window builds a route intent from the address's first line and starts it,
 * alerting the user when no matching activity exists.
 */
package com.almeren.cardcommand;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.http.json.JsonHttpParser;
import com.google.api.client.json.jackson.JacksonFactory;
import com.beltera.mcs.R;
import com.beltera.mcs.location.PlaceDetailResult;

public class PlaceMarkerAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * Inflated once and handed out for every marker, so it only ever holds the content of the
     * marker last filled.
     */
    private View balloonView;
    private GoogleMap map;
    /**
     * placeId and address are overwritten by each marker click; a PlaceDetailsTask copies them
     * when built, so a later click does not change a running task's fallback.
     */
    private String placeId;
    private String address;
    public Context context;

    /**
     * Registers both listeners and this adapter on the map, so currentMap must not be null.
     */
    public PlaceMarkerAdapter(Context context, GoogleMap currentMap){
        this.context = context;
        this.map = currentMap;
        map.setOnMarkerClickListener(markerClickListener);
        map.setOnInfoWindowClickListener(infoWindowClickListener);
        map.setInfoWindowAdapter(this);
        this.balloonView = ((LayoutInflater) context.getSystemService(LookupHelper.lastIndexOf(225, "-#:+02\u0018!','-9+="))).inflate(R.layout.branch_location_balloon_overlay,null);
    }

    public GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            try {
                if (marker != null) {
                    // Returning true consumes the click, so markers without a snippet get neither
                    // the map's default handling nor a balloon.
                    if (marker.getSnippet() == null) {
                        return true;
                    }
                    // e.g. "abc#12 Main St" gives placeId "abc" and address "12 Main St"; "abc"
                    // alone gives an empty address.
                    String[] parts = marker.getSnippet().split("#");
                    placeId = parts[0];
                    address = parts.length > 1 ? parts[1] : "";
                    MapFlags.markerClicked = true;
                    // The balloon is filled before showInfoWindow because the map draws the view
                    // as it is at that moment; later changes need another showInfoWindow.
                    refreshBalloon(PlaceMarkerAdapter.this,context,marker,balloonView,true);
                    marker.showInfoWindow();
                    new PlaceDetailsTask(marker).execute(placeId);
                    // Returning false leaves the map's default click handling in place as well.
                    return false;
                }
                return true;
            }
            catch (CommandNetworkException ex){

            }
            return false;
        }
    };

    public GoogleMap.OnInfoWindowClickListener infoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Only the first line of the second snippet part is used, which drops the phone that
            // applyPlaceDetails appends after a newline; e.g. "abc#12 Main St\n555-0100" yields
            // "12 Main St".
            String physicalAddrs = "";
            if(marker!=null && marker.getSnippet()!=null) {
                String[] parts = marker.getSnippet().split("#");
                if (parts.length > 1) {
                    if (parts[1].contains("\n")) {
                        physicalAddrs = parts[1].split("\n")[0];
                    } else {
                        physicalAddrs = parts[1];
                    }
                }
            }
            marker.hideInfoWindow();
            // The URI is the google_route_api string, then the address, then a suffix; the action
            // and target class come from LookupHelper and KeyStrings calls.
            Intent intent = new Intent(LookupHelper.lastIndexOf(3, "bjatham$bbykad?sp`|yy6OS^K"), Uri.parse(context.getResources().getString(R.string.google_route_api) + physicalAddrs + KeyStrings.insert("#uflmx6", 5)));
            intent.setClassName(KeyStrings.insert("/\"#a7>=480x66=(459p>pqq-idvt",108), LookupHelper.lastIndexOf(-106, "uxu7}tszrz.`lgvjoc&dk{\u007f#Cn`bSp`|`~l`"));
            // With an explicit class name, startActivity throws ActivityNotFoundException when
            // that component is absent, which is turned into an alert asking the user to install
            // the maps app.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                DialogHelper.showAlert(
                        context,
                        null,
                        context.getString(R.string.app_appName_value),
                        context.getString(R.string.app_findus_installGoogleMap_text),
                        context.getString(R.string.app_global_ok_text),
                        null,
                        null);
            }
        }
    };

    //Fills the balloon with the marker's title and address; shows the progress bar while details are loading
    private final void fillBalloon(Context context,Marker marker, View balloonView, boolean isProgressing){

        // Views are looked up on the field this.balloonView; the balloonView argument is not read
        // here.
        TextView title = (TextView) this.balloonView.findViewById(R.id.balloon_item_title);
        TextView snippet = (TextView) this.balloonView.findViewById(R.id.balloon_item_snippet);
        ImageView img = (ImageView) this.balloonView.findViewById(R.id.balloon_direction);
        ProgressBar progressBar = (ProgressBar) this.balloonView.findViewById(R.id.progress);


        title.setText(marker.getTitle());

        // The snippet must be non-null; the text from KeyStrings.insert is shown when there is no
        // part after '#'.
        String[] markerPlace = marker.getSnippet().split("#");
        String addrs = KeyStrings.insert("M+D",3);
        if (markerPlace.length>1) {
            addrs = markerPlace[1];
        }
        snippet.setText(addrs);

        // Spinner and direction icon are mutually exclusive: the spinner while details load, the
        // icon afterwards.
        if(isProgressing){
            img.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        else{
            img.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A non-null view here replaces the whole default window frame, so getInfoContents is not
        // consulted.
        return this.balloonView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Static entry that refills an adapter's shared balloon for the given marker, used by both the
     * click listener and the task.
     */
    static public void refreshBalloon(PlaceMarkerAdapter markerAdapter,Context context,Marker marker, View balloonView, boolean isProgressing){
        try {
            markerAdapter.fillBalloon(context, marker, balloonView, isProgressing);
        }
        catch (CommandNetworkException ex){

        }
    }

    /**
     * Every request from this factory gets GoogleHeaders with an application name and a
     * Jackson-backed JSON parser, which is what lets parseAs map the reply onto PlaceDetailResult.
     */
    public HttpRequestFactory createRequestFactory(HttpTransport transport) {
        try {
            return transport.createRequestFactory(new HttpRequestInitializer() {
                @Override
                public void initialize(HttpRequest request) {
                    try {
                        GoogleHeaders headers = new GoogleHeaders();
                        headers.setApplicationName(LookupHelper.lastIndexOf(6, "Ahgnfn!]bnsta>Pp{xYij"));
                        request.headers = headers;
                        JsonHttpParser parser = new JsonHttpParser();
                        parser.jsonFactory = new JacksonFactory();
                        request.addParser(parser);
                    }
                    catch (CommandNetworkException ex){

                    }
                }
            });
        }
        catch (CommandNetworkException ex){

        }
        return null;
    }

    /**
     * Gets the Places details result from Google
     */

    public PlaceDetailResult getPlaceDetails(String place_id){
        try {
            // A new ApacheHttpTransport is made per call; the query carries the Places key
            // resource, the place id, and one fixed value.
            HttpRequestFactory httpRequestFactory = createRequestFactory(new ApacheHttpTransport());
            HttpRequest request = httpRequestFactory.buildGetRequest(new GenericUrl(context.getString(R.string.google_place_details_api)));
            request.url.put(LookupHelper.lastIndexOf(100, "/ ?"), context.getString(R.string.app_googlePlacesKey_value));
            request.url.put(KeyStrings.insert("}uwwaq{ur", 2703), place_id);
            request.url.put(KeyStrings.insert("bw}gzd", -79), LookupHelper.lastIndexOf(29, "{\u007fssd"));

            HttpResponse response = request.execute();

            // Any exception while building, sending or parsing gives null, which applyPlaceDetails
            // treats as having no details.
            return response.parseAs(PlaceDetailResult.class);
        }
        catch (Exception ex){
            return null;
        }
    }

    /**
     * doInBackground runs the fetch off the UI thread; onPostExecute then updates the marker it
     * was built with on the UI thread.
     */
    class PlaceDetailsTask extends AsyncTask<String,Void,PlaceDetailResult>{
        public Marker marker;
        /**
         * Field initializers run at construction, inside onMarkerClick, before execute starts.
         */
        private final String placeId = PlaceMarkerAdapter.this.placeId, address = PlaceMarkerAdapter.this.address;

        public PlaceDetailsTask(Marker marker){
            this.marker = marker;

        }

        /**
         * params[0] is the place id given to execute, so execute needs at least one argument.
         */
        public PlaceDetailResult fetchPlaceDetails(String... params){
            try {
                return getPlaceDetails(params[0]);
            }
            catch (CommandNetworkException ex){

            }
            return null;
        }

        @Override
        public PlaceDetailResult doInBackground(String... params) {
            try {
                return  fetchPlaceDetails(params);
            }
            catch (CommandNetworkException ex){

            }
            return null;
        }

        public void applyPlaceDetails(PlaceDetailResult details){
            try {
                super.onPostExecute(details);
                // placeId and address are this task's copies, taken from the marker click that
                // started it.
                if(details==null||details.result==null||details.result.formatted_address==null){
                    //Fall back to the address from the original snippet
                    marker.setSnippet(placeId+"#"+address);
                }
                else{
                    // The phone is appended after a newline unless it is null or equals the
                    // KeyStrings value ignoring case; e.g. "abc#12 Main St\n555-0100".
                    if(details.result.getFormatted_phone_number()!=null && !details.result.getFormatted_phone_number().equalsIgnoreCase(KeyStrings.insert("jpjk",4))){
                        marker.setSnippet(placeId+"#"+details.result.formatted_address+"\n"+details.result.getFormatted_phone_number());
                    }
                    else {
                        marker.setSnippet(placeId + "#" + details.result.formatted_address);
                    }
                }
                // Redrawing with isProgressing false swaps the spinner for the direction icon, and
                // showInfoWindow is needed again so the map picks up the new content.
                refreshBalloon(PlaceMarkerAdapter.this,context,marker,balloonView,false);
                marker.showInfoWindow();
            }
            catch (CommandNetworkException ex){

            }
        }

        @Override
        public void onPostExecute(PlaceDetailResult details) {
            try {
                applyPlaceDetails(details);
            }
            catch (CommandNetworkException ex){

            }
        }
    }

}
