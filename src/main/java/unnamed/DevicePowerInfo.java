/*
 * Immutable snapshot of one power report for the left side, right side and case, each set once in
 * the constructor and read through getters. Callers must null-check every part before use.
 */
package unnamed;

/** The device's power report; a part that reported nothing is null. */
public class DevicePowerInfo {
    private final SidePowerInfo leftSidePower;
    private final SidePowerInfo rightSidePower;
    private final SidePowerInfo casePower;

    public DevicePowerInfo(SidePowerInfo leftSidePower, SidePowerInfo rightSidePower, SidePowerInfo casePower) {
        this.leftSidePower = leftSidePower;
        this.rightSidePower = rightSidePower;
        this.casePower = casePower;
    }

    public SidePowerInfo getLeftSidePower() {
        return leftSidePower;
    }

    public SidePowerInfo getRightSidePower() {
        return rightSidePower;
    }

    public SidePowerInfo getCasePower() {
        return casePower;
    }
}
