package com.hello.ads.internal.mediation.base;

/**
 * One slot of the ad settings table: its id, the network whose loader serves it, the placement id
 * asked of that network, and whether it runs in test mode.
 */
public class AdSlot {
    private final int slotId;
    private final String network;
    private final String placementId;
    private final boolean testMode;

    public AdSlot(int slotId, String network, String placementId, boolean testMode) {
        this.slotId = slotId;
        this.network = network;
        this.placementId = placementId;
        this.testMode = testMode;
    }

    // The records of loaded ads copy the slot they were loaded for.
    public AdSlot(AdSlot slot) {
        this(slot.slotId, slot.network, slot.placementId, slot.testMode);
    }

    public int getSlotId() {
        return slotId;
    }

    public String getNetwork() {
        return network;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
