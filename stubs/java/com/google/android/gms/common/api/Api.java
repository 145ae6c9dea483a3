// Stand-in for Google Play services' API token (sign-in and game services are not rebuilt here).
package com.google.android.gms.common.api;

public final class Api {
}
