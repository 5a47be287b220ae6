// Stand-in for play-services-ads' AdSize: only the banner size the app asks for (320 x 50 dp).
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(50);

    /** The width does not matter here: AdView takes only the height. */
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
