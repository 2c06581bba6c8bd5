/*
 * Static helpers that build StateTransition pairs and EnumSets of AdState; the private constructor
 * prevents instances.
 */
package com.vellerio.sdk.internal;

import java.util.EnumSet;
import java.util.Set;

public final class AdStates {

    private AdStates() {
    }

    public static StateTransition transition(AdState from, AdState to) {
        return new StateTransition(from, to);
    }

    /**
     * first is a separate parameter because EnumSet.of needs at least one element.
     */
    public static Set<AdState> of(AdState first, AdState... rest) {
        return EnumSet.of(first, rest);
    }
}
