// Stand-in for Google Play services' LocationRequest (not served). The callers only keep a field of
// this type; device locations come from the LocationTrack stand-in instead.
package com.google.android.gms.location;

public class LocationRequest {
}
