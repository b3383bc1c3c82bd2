package com.hello.ads.internal.mediation.base;

// SKELETON: the ads work fills this in (slot id, network, placement id, test mode).
public class AdSlot {
    public int getSlotId() {
        return 0;
    }

    public String getPlacementId() {
        return null;
    }

    public boolean isTestMode() {
        return false;
    }
}
