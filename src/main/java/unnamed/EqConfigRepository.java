package unnamed;

import com.dalnevo.smart.R;
import com.dalnevo.smart.utils.EqCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.utils.TypeConversion;
import com.dalnevo.smart.view.home.equalizer.model.TwsEqConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The equaliser presets of the TWS and Lx screens: list index i is device mode i for the eight
 * fixed presets, and index 8 is the custom preset (mode 9), named "自定义", whose gains are kept
 * per project under "&lt;KEY_DEVICE_PROJECT&gt;_custom_eq".
 */
public class EqConfigRepository {
    public static final String CUSTOM_NAME = "自定义";
    private static final int BANDS = 10;
    private static final EqConfigRepository INSTANCE = new EqConfigRepository();

    private static final byte[] EQ_NORMAL = new byte[BANDS];
    private static final byte[] EQ_DANCE = {6, 5, 3, 0, -2, 0, 2, 4, 5, 5};
    private static final byte[] EQ_ELECTRONIC = {5, 4, 1, 0, -2, 2, 1, 2, 5, 6};

    public static EqConfigRepository getInstance() {
        return INSTANCE;
    }

    /** A fresh, changeable list of the nine presets. */
    public List<TwsEqConfig> integrateConfigs() {
        List<TwsEqConfig> configs = new ArrayList<>();
        configs.add(new TwsEqConfig(0, "默认", R.mipmap.ic_eq_default, EQ_NORMAL, R.string.eq_normal));
        configs.add(new TwsEqConfig(1, "摇滚", R.mipmap.ic_eq_rock, EqCacheUtil.EQ_ROCK, R.string.eq_rock));
        configs.add(new TwsEqConfig(2, "流行", R.mipmap.ic_eq_pop, EqCacheUtil.EQ_POP, R.string.eq_pop));
        configs.add(new TwsEqConfig(3, "古典", R.mipmap.ic_eq_classical, EqCacheUtil.EQ_CLASSICAL, R.string.eq_classical));
        configs.add(new TwsEqConfig(4, "爵士", R.mipmap.ic_eq_jazz, EqCacheUtil.EQ_JAZZ, R.string.eq_jazz));
        configs.add(new TwsEqConfig(5, "乡村", R.mipmap.ic_eq_country, EqCacheUtil.EQ_COUNTRY, R.string.eq_country));
        configs.add(new TwsEqConfig(6, "舞曲", R.mipmap.ic_eq_dance, EQ_DANCE, R.string.eq_dance));
        configs.add(new TwsEqConfig(7, "电子", R.mipmap.ic_eq_dianziyue, EQ_ELECTRONIC, R.string.eq_electronic));
        String saved = SPUtils.getInstance().getString(SPUtils.getInstance().getString("KEY_DEVICE_PROJECT") + "_custom_eq");
        byte[] custom = TypeConversion.hexString2Bytes(saved);
        configs.add(new TwsEqConfig(9, CUSTOM_NAME, R.mipmap.ic_eq_custom,
                custom != null ? custom : new byte[BANDS], R.string.eq_custom));
        return configs;
    }
}
