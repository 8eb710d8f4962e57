package unnamed;

/** What the connected JL device's project supports, set from its project info. */
public class EarphoneConstant {
    public static boolean isSupportAnc;
    public static boolean isSupportEq;
    public static boolean isSupportTransparency;
    /** Key settings read from the device once per process. */
    public static boolean isGetKey;
    /** 1: a single battery (the case/box) only. */
    public static int deviceType;
}
