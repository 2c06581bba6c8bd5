// Stand-in for the Vungle publisher SDK's play settings (see VunglePub).
package com.vungle.publisher;

/**
 * Only stored: this stub's playAd ignores them, unlike Vungle's.
 */
public class AdConfig {
    boolean soundEnabled;
    Orientation orientation;
    boolean incentivized;
    boolean backButtonImmediatelyEnabled;

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setOrientation(Orientation o) {
        orientation = o;
    }

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        backButtonImmediatelyEnabled = enabled;
    }
}
