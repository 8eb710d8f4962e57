package unnamed;

/** Features of this build. */
public class FeatureFlags {
    public static boolean supportPhoto = true;
}
