/*
 * Builds GET URLs for chat images and voice messages on the API host. Each public method starts
 * from the base URL from NetworkHostDataStore plus fixed service and task parameters. It then adds
 * the same sequence of client parameters one at a time through appendQuery, which reparses and
 * rebuilds the URI on every step. The ts parameter is the start of the current local day, so URLs
 * built on the same day for the same id and token are identical. If any step throws
 * URISyntaxException, the stack trace is printed and an empty string is returned instead of a URL.
 */
package com.bratevan.net.data.chat;

import android.os.Build;

import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.BrateVanApplication_;

import belrevia.core.network.impl.data.NetworkHostDataStore;
import belrevia.core.utils.helpers.DeviceInfoHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;

public class ChatImageUrlFactoryImpl implements ChatImageUrlFactory {

    private final NetworkHostDataStore networkHostDataStore;

    public ChatImageUrlFactoryImpl(
            NetworkHostDataStore networkHostDataStore) {

        this.networkHostDataStore = networkHostDataStore;
    }

    @Override
    public String getBlurredImageUrl(int imageId) {
        // Concatenation already opens the query with '?service=', so every appendQuery call below
        // takes the branch that joins with '&'.
        String url = getBaseUrl()
                + "?service=MessagesImages"
                + "&task=GetChatImage"
                + "&thumb_size=250"
                + "&blur=1";
        // The parameter order is fixed: apiver, ts, id, client platform, OS release, build
        // version, bundle id, device id from the application instance, then the session token.
        try {
            url = appendQuery(url, "apiver=" + getApiVersion()).toString();
            url = appendQuery(url, "ts=" + getDayStartTimestamp()).toString();
            url = appendQuery(url, "id=" + imageId).toString();
            url = appendQuery(url, "client_platform=" + "Android").toString();
            url = appendQuery(url, "client_version=" + Build.VERSION.RELEASE).toString();
            url = appendQuery(url, "client_build_version=" + "1.79").toString();
            url = appendQuery(url, "bundle_id=" + "gayfriendly.gay.dating.app").toString();
            url = appendQuery(url, "client_udid=" + DeviceInfoHelper.getDeviceId(BrateVanApplication_.getInstance())).toString();
            url = appendQuery(url, "token=" + BrateVanApplication.getToken()).toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return "";
        }

        return url;
    }

    @Override
    public String getImageUrl(int imageId) {
        // Same as the blurred URL except that the blur parameter is omitted; thumb_size stays 250.
        String url = getBaseUrl()
                + "?service=MessagesImages"
                + "&task=GetChatImage"
                + "&thumb_size=250";

        try {
            url = appendQuery(url, "apiver=" + getApiVersion()).toString();
            url = appendQuery(url, "ts=" + getDayStartTimestamp()).toString();
            url = appendQuery(url, "id=" + imageId).toString();
            url = appendQuery(url, "client_platform=" + "Android").toString();
            url = appendQuery(url, "client_version=" + Build.VERSION.RELEASE).toString();
            url = appendQuery(url, "client_build_version=" + "1.79").toString();
            url = appendQuery(url, "bundle_id=" + "gayfriendly.gay.dating.app").toString();
            url = appendQuery(url, "client_udid=" + DeviceInfoHelper.getDeviceId(BrateVanApplication_.getInstance())).toString();
            url = appendQuery(url, "token=" + BrateVanApplication.getToken()).toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return "";
        }

        return url;
    }

    @Override
    public String getFullImageUrl(int imageId) {
        // Requests the full-size image instead of a 250 thumbnail, with no blur parameter.
        String url = getBaseUrl()
                + "?service=MessagesImages"
                + "&task=GetChatImage"
                + "&thumb_size=full";
        try {
            url = appendQuery(url, "apiver=" + getApiVersion()).toString();
            url = appendQuery(url, "ts=" + getDayStartTimestamp()).toString();
            url = appendQuery(url, "id=" + imageId).toString();
            url = appendQuery(url, "client_platform=" + "Android").toString();
            url = appendQuery(url, "client_version=" + Build.VERSION.RELEASE).toString();
            url = appendQuery(url, "client_build_version=" + "1.79").toString();
            url = appendQuery(url, "bundle_id=" + "gayfriendly.gay.dating.app").toString();
            url = appendQuery(url, "client_udid=" + DeviceInfoHelper.getDeviceId(BrateVanApplication_.getInstance())).toString();
            url = appendQuery(url, "token=" + BrateVanApplication.getToken()).toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return "";
        }
        return url;
    }

    @Override
    public String getVoiceUrl(int imageId) {
        // Uses the voice service and task with no thumb_size; the imageId argument is sent as the
        // voice message id.
        String url = getBaseUrl()
                + "?service=MessagesVoices"
                + "&task=GetChatVoice";
        try {
            url = appendQuery(url, "apiver=" + getApiVersion()).toString();
            url = appendQuery(url, "ts=" + getDayStartTimestamp()).toString();
            url = appendQuery(url, "id=" + imageId).toString();
            url = appendQuery(url, "client_platform=" + "Android").toString();
            url = appendQuery(url, "client_version=" + Build.VERSION.RELEASE).toString();
            url = appendQuery(url, "client_build_version=" + "1.79").toString();
            url = appendQuery(url, "bundle_id=" + "gayfriendly.gay.dating.app").toString();
            url = appendQuery(url, "client_udid=" + DeviceInfoHelper.getDeviceId(BrateVanApplication_.getInstance())).toString();
            url = appendQuery(url, "token=" + BrateVanApplication.getToken()).toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return "";
        }
        return url;
    }

    private String getApiVersion() {
        return BrateVanApplication.getApiVersion();
    }

    private String getBaseUrl() {
        return networkHostDataStore.getApiUrl();
    }

    /**
     * Takes the current time in the default time zone and zeroes hour, minute, second and
     * millisecond. For example, a call at 15:42:10.500 local time returns the epoch milliseconds
     * of 00:00:00.000 on the same local date.
     */
    private long getDayStartTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime().getTime();
    }

    /**
     * Parses url, then joins the new parameter to any existing query with '&', or uses it as the
     * whole query when there is none. The URI is then rebuilt from scheme, authority, path, new
     * query and fragment. For example, a URL whose query is service=X, given id=7, comes back with
     * query service=X&id=7. The five-argument URI constructor quotes characters that are illegal
     * in a query, and a malformed url makes the initial parse throw URISyntaxException.
     */
    public URI appendQuery(String url, String appendQuery) throws URISyntaxException {
        URI oldURI = new URI(url);

        String newQuery = oldURI.getQuery();
        // getQuery returns null when the URL has no query part, and then the parameter becomes the
        // entire query.
        if (newQuery == null) {
            newQuery = appendQuery;
        } else {
            newQuery += "&" + appendQuery;
        }

        return new URI(oldURI.getScheme(), oldURI.getAuthority(),
                oldURI.getPath(), newQuery, oldURI.getFragment());

    }
}
