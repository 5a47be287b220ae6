// Stand-in for play-services-ads' RewardItem: the reward a shown rewarded ad grants (the app reads
// nothing from it).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
