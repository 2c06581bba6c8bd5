package com.vellerio.sdk.internal;

/**
 * A move of the ad state, allowed only from its from state.
 */
public final class StateTransition {
    /**
     * Both fields are final, so a transition never changes after construction.
     */
    final AdState from;
    final AdState to;

    StateTransition(AdState from, AdState to) {
        this.from = from;
        this.to = to;
    }
}
