/* Stand-in for the ad service's SDK (no network, no creatives): only the members the app calls. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
