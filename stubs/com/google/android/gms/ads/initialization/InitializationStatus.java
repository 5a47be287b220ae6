// Stand-in for play-services-ads' InitializationStatus: there are no ad adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
