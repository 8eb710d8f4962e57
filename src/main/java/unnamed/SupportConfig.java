package unnamed;

/** What the current Lx project supports, from its project info; projectType 1 = single battery. */
public class SupportConfig {
    public static boolean supportEqualizer;
    public static boolean supportAnc;
    public static boolean supportTrans;
    public static int projectType;
}
