// Stand-in for the ad service, which is not served here: it lets the app's own code run.
package com.google.android.gms.ads.reward;

/**
 * Carries no type or amount, unlike the real reward item.
 */
public class RewardItem {
}
