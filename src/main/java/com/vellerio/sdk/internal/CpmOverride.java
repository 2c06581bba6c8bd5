package com.vellerio.sdk.internal;

/**
 * Public CPM override. Validation and storage happen later on the background thread.
 */
public final class CpmOverride extends Lambda implements Function0 {
    final String cpm;

    public CpmOverride(String cpm) {
        super(0);
        this.cpm = cpm;
    }

    @Override
    public final Object invoke() {
        AdManager2 adManager2 = AdManager2.INSTANCE;
        AdManager2.runOnBackground(new CpmOverrideTask(this));
        return Unit.INSTANCE;
    }
}
