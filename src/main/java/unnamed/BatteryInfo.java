/*
 * A mutable holder for battery levels by device type. This class offers only setters, and every
 * field starts at 0 until set.
 */
package unnamed;

/** Battery levels of the connected device; type 2 = earbuds. */
public class BatteryInfo {
    /**
     * Value 2 marks earbuds, per the class comment; other values are not defined here.
     */
    private int type;
    private int leftBattery;
    private int rightBattery;
    private int boxBattery;

    public void setType(int type) {
        this.type = type;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public void setBoxBattery(int boxBattery) {
        this.boxBattery = boxBattery;
    }
}
