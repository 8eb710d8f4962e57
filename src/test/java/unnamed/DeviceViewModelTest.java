/*
 * Drives simulated Lx earbuds from DeviceRepository through DeviceViewModel on Robolectric's main
 * looper. Each test puts the earbuds in range, bonds them with connect(), sends requests, then
 * advances the looper clock with idle() so the answers and timeouts are delivered. The assertions
 * check the callback outcomes in order and the LiveData the view model exposes. The earbuds object
 * is changed directly to set up a device state, or read back to check what a request wrote.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnevo.smart.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lx.DeviceRepository;

/** The Lx device family through DeviceViewModel and the request classes, against the Lx earbuds. */
@RunWith(RobolectricTestRunner.class)
public class DeviceViewModelTest {
    private static final String MAC = "10:00:00:00:1C:01";

    private DeviceViewModel viewModel;
    /**
     * The simulated earbuds, whose fields the tests set before a query and read after a request.
     */
    private DeviceRepository.Earbuds buds;
    /** "ok"/"failed"/"timeout" per completed request, in order. */
    private final List<String> results = new ArrayList<>();
    /**
     * Shared by every request in a test, so the order of results matches the order of completions.
     */
    private final KeySettingCallback callback = new KeySettingCallback() {
        @Override
        public void onComplete(boolean success) {
            results.add(success ? "ok" : "failed");
        }

        @Override
        public void onTimeout() {
            results.add("timeout");
        }
    };

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the earbuds in range and a fresh view
        // model.
        buds = DeviceRepository.putEarbudsInRange(MAC, "Lx Buds");
        viewModel = new DeviceViewModel(RuntimeEnvironment.getApplication());
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due, including request
     * timeouts.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void connect() {
        // The two numbers are passed as they stand; one second of idling is enough for the bond to
        // finish, or to fail when the earbuds are out of range.
        viewModel.getDeviceRepository().bondDevice(new ActiveDevice(MAC, 0x2B3C, 0x05D6));
        idle(1000);
    }

    @Test
    public void bondDeviceConnectsThroughConnectingToConnectedAndReportsTheEarbuds() {
        List<Integer> states = new ArrayList<>();
        viewModel.getDeviceConnectionState().observeForever(d -> states.add(d.getStatus()));
        connect();
        // The observer sees status 3 and then 6 (connecting, then connected, as the test name
        // says), and nothing else.
        assertEquals(List.of(3, 6), states);
        assertEquals(MAC, viewModel.getActiveDeviceAddress());
        assertEquals("Lx Buds", viewModel.getActiveDevice().getValue().getName());
        assertEquals(90, viewModel.getDevicePower().getValue().getLeftSidePower().getPowerLevel());
        assertEquals(70, viewModel.getDevicePower().getValue().getCasePower().getPowerLevel());
        assertEquals(Boolean.TRUE, viewModel.getDeviceTwsConnected().getValue());
        assertEquals(Boolean.TRUE, viewModel.getDeviceLeftIsMainSide().getValue());
    }

    @Test
    public void bondDeviceOutOfRangeFails() {
        DeviceRepository.takeEarbudsOutOfRange();
        connect();
        // Status 0 with no active address is what a failed bond leaves.
        assertEquals(0, viewModel.getDeviceConnectionState().getValue().getStatus());
        assertNull(viewModel.getActiveDeviceAddress());
    }

    @Test
    public void requestsChangeTheEarbudsAndComplete() {
        connect();
        viewModel.sendRequest(new AncModeRequest((byte) 2), callback);
        viewModel.sendRequest(new RenameRequest("Mine"), callback);
        viewModel.sendRequest(EqRequests.presetEqRequest((byte) 0x20, new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}), callback);
        viewModel.setKeySetting((byte) 3, (byte) 8, callback);
        // The four requests are queued back to back, and 100 ms covers all of their answers.
        idle(100);
        assertEquals(List.of("ok", "ok", "ok", "ok"), results);
        assertEquals(Byte.valueOf((byte) 2), viewModel.getDeviceAncMode().getValue());
        assertEquals("Mine", viewModel.getDeviceName().getValue());
        assertEquals(0x20, viewModel.getDeviceEqSetting().getValue().getMode());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, viewModel.getDeviceEqSetting().getValue().getGains());
        assertEquals(Integer.valueOf(8), viewModel.getDeviceKeySettings().getValue().get(3));
    }

    @Test
    public void refusedRequestsFailAndUnansweredOnesTimeOut() {
        connect();
        // The earbuds refuse ANC mode 5 and key function 12: each callback gets "failed", and the
        // ANC mode stays at 0.
        viewModel.sendRequest(new AncModeRequest((byte) 5), callback);
        viewModel.setKeySetting((byte) 1, (byte) 12, callback);
        idle(100);
        assertEquals(List.of("failed", "failed"), results);
        assertEquals(Byte.valueOf((byte) 0), viewModel.getDeviceAncMode().getValue());

        results.clear();
        DeviceRepository.takeEarbudsOutOfRange();
        idle(100);
        viewModel.sendRequest(new AncModeRequest((byte) 1), callback);
        // With the earbuds out of range, nothing answers within 9,000 ms; after 1,100 ms more
        // (10,100 ms in all) the request has timed out, and it is reported just once.
        idle(9_000);
        assertTrue(results.isEmpty());
        idle(1_100);
        assertEquals(List.of("timeout"), results);
    }

    @Test
    public void eqQueryReportsTheEarbudsEq() {
        connect();
        buds.eqMode = 3;
        buds.eqGains[0] = -4;
        // Sent without a callback: the reply updates the EQ LiveData from the fields set on the
        // earbuds just above.
        viewModel.sendRequest(new EqQueryRequest((byte) 0x04));
        idle(100);
        assertEquals(3, viewModel.getDeviceEqSetting().getValue().getMode());
        assertEquals(-4, viewModel.getDeviceEqSetting().getValue().getGains()[0]);
    }

    @Test
    public void unbindResetsTheEarbudsAndDropsTheLink() {
        connect();
        viewModel.setKeySetting((byte) 1, (byte) 2, callback);
        viewModel.sendRequest(new FactoryResetRequest(), callback);
        viewModel.sendRequest(new UnpairRequest(), callback);
        idle(100);
        assertEquals(List.of("ok", "ok", "ok"), results);
        // Key 1 was set to 2, yet it reads 7 afterwards, so the factory reset sent after it put
        // the key back.
        assertEquals(Integer.valueOf(7), buds.keySettings.get(1));
        assertEquals(0, viewModel.getDeviceConnectionState().getValue().getStatus());
        assertNull(viewModel.getActiveDevice().getValue());
    }

    @Test
    public void aiKeySettingIsSetAndRecoveredOnlyForActiveEarbuds() {
        SPUtils.getInstance().putInt("SP_KEY_LX_LEFT_ONE_FUNCTION", 4);
        SPUtils.getInstance().putInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", 5);
        buds.keySettings.put(1, 0);
        // Before connect() there are no active earbuds, so the request is dropped and key 1 keeps
        // its 0.
        viewModel.setNewKeySetting();
        idle(100);
        assertEquals(Integer.valueOf(0), buds.keySettings.get(1));

        connect();
        viewModel.setNewKeySetting();
        idle(100);
        assertEquals(Integer.valueOf(7), buds.keySettings.get(1));
        assertEquals(Integer.valueOf(7), buds.keySettings.get(2));
        // Restores the functions saved under the SP_KEY_LX_ keys, 4 and 5, to keys 1 and 2.
        viewModel.recoveryLxKeySetting();
        idle(100);
        assertEquals(Integer.valueOf(4), buds.keySettings.get(1));
        assertEquals(Integer.valueOf(5), buds.keySettings.get(2));
    }

    @Test
    public void stateIsSharedBetweenViewModels() {
        connect();
        // A second view model built after the connection still sees the connection and the later
        // changes, so this state lives outside each instance.
        DeviceViewModel other = new DeviceViewModel(RuntimeEnvironment.getApplication());
        viewModel.sendRequest(new AncModeRequest((byte) 1));
        viewModel.connectEarbudsChip.setValue(2);
        idle(100);
        assertEquals(Byte.valueOf((byte) 1), other.getDeviceAncMode().getValue());
        assertEquals(MAC, other.getActiveDeviceAddress());
        assertEquals(Integer.valueOf(2), other.connectEarbudsChip.getValue());
        assertFalse(other.getActiveDevice().getValue().isHasScreen());
    }
}
