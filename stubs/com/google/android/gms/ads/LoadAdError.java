// Stand-in for play-services-ads' LoadAdError: the error a failed load reports (the stand-in ads
// always load).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
