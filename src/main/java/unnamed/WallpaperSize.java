package unnamed;

/**
 * Wallpaper sizes: WIDTH/HEIGHT are the default screen size a JL device is converted for;
 * width/height are the size the screen device reported.
 */
public class WallpaperSize {
    public static final int WIDTH = 240;
    public static final int HEIGHT = 240;
    public static int width = WIDTH;
    public static int height = HEIGHT;
}
