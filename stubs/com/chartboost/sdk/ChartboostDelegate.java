// Stand-in for the Chartboost ad SDK's callbacks (see Chartboost).
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didInitialize() {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }
}
