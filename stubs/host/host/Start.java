package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalnevo.smart.MainActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import lx.DeviceRepository;

/**
 * The host's part of a start: what plays the world around the app, then the launcher activity,
 * drawn to target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static final String TWS = "10:00:00:00:7A:01";
    public static final String LX = "10:00:00:00:1C:01";

    @Test
    public void start() throws Exception {
        ContentServer.start();
        SpeechServer.startOnce();
        MediaFiles.install();
        // -Ddevice=none|tws|box|screen|lx: that device paired and in range before the launch
        String device = System.getProperty("device", "none");
        if ("box".equals(device)) Devices.box();
        if ("screen".equals(device)) Devices.screen();
        if ("tws".equals(device)) {
            Devices.add("tws", TWS, "JL Buds");
            RCSPController.putEarbudsInRange(TWS, "JL Buds");
        }
        if ("lx".equals(device)) {
            Devices.add("lx", LX, "Lx Buds");
            DeviceRepository.putEarbudsInRange(LX, "Lx Buds");
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        screenshot(controller.get().getWindow().getDecorView(), new File("target/start.png"));
    }

    /** Draws a view tree into a PNG file. */
    public static void screenshot(View root, File out) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
