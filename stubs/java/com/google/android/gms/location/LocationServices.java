package com.google.android.gms.location;

import android.app.Activity;

/** Stand-in for Google Play services' location API (not on Maven Central). */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
