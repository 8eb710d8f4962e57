/*
 * Shows an earbud's key assignments as up to four lists, one per click type (single, double,
 * triple, long press), each opening a detail screen when a key row is tapped. initView wires the
 * view model, the device image and the four adapters, and each onResume asks the view model for
 * fresh ADV info. Each ADV info value flows through updateDeviceSettings, then
 * getKeyListFromADVInfo, which builds grouped KeyBean rows with headers, then
 * updateKeySettingsList, which sorts rows by their action text into the four lists and shows or
 * hides each section.
 */
package com.dalnevo.smart.view.home.setting;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.component.utils.ValueUtil;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.bean.setting.KeyBean;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.ProductUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseAdapter;
import unnamed.ItemClickListener;
import unnamed.KeyAdapter;
import unnamed.KeySettingBinding;
import unnamed.KeyViewModel;

/**
 * 按键设置页面
 */
public class KeySettingActivity extends BaseActivity<KeySettingBinding> {
    /**
     * Intent extra key under which the caller passes a serialized HistoryDevice; read in
     * initVariables.
     */
    public static final String HISTORY_RECORD_EXTRA = "key_earphone_history_record";

    /**
     * Filled from HISTORY_RECORD_EXTRA; stays null when the extra is absent.
     */
    public HistoryDevice historyDevice;
    /**
     * Created in initView; supplies the connected device, stored device info, ADV info updates and
     * the finish signal.
     */
    public KeyViewModel viewModel;
    /**
     * Localized labels of the known key functions; addKeyBeanIfMatched keeps a row's function text
     * only when it equals one of these.
     */
    public String[] functionNames;

    /**
     * One adapter per click type, each created by its own init method in initView and filled by
     * updateKeySettingsList.
     */
    public KeyAdapter singleAdapter;
    public KeyAdapter doubleAdapter;
    public KeyAdapter threeAdapter;
    public KeyAdapter longAdapter;
    /**
     * Rows currently shown per click type; each update replaces them with new lists before handing
     * them to the adapters.
     */
    public List<KeyBean> singleKeyList;
    public List<KeyBean> doubleKeyList;
    public List<KeyBean> threeKeyList;
    public List<KeyBean> longKeyList;

    /**
     * Reads the row from singleAdapter rather than the adapter argument; null items and header
     * rows are ignored, others open the detail screen with the bean under "key_bean".
     */
    public final ItemClickListener singleClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseAdapter adapter, @NonNull View view, int position) {
            KeyBean bean = singleAdapter.getItem(position);
            if (bean != null && !bean.isHeader()) {
                Intent intent = new Intent(KeySettingActivity.this, TwsSettingDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Same behaviour as singleClickListener, for rows of the double-click list.
     */
    public final ItemClickListener doubleClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseAdapter adapter, @NonNull View view, int position) {
            KeyBean bean = doubleAdapter.getItem(position);
            if (bean != null && !bean.isHeader()) {
                Intent intent = new Intent(KeySettingActivity.this, TwsSettingDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Same behaviour as singleClickListener, for rows of the triple-click list.
     */
    public final ItemClickListener threeClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseAdapter adapter, @NonNull View view, int position) {
            KeyBean bean = threeAdapter.getItem(position);
            if (bean != null && !bean.isHeader()) {
                Intent intent = new Intent(KeySettingActivity.this, TwsSettingDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Same behaviour as singleClickListener, for rows of the long-press list.
     */
    public final ItemClickListener longClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseAdapter adapter, @NonNull View view, int position) {
            KeyBean bean = longAdapter.getItem(position);
            if (bean != null && !bean.isHeader()) {
                Intent intent = new Intent(KeySettingActivity.this, TwsSettingDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @Override
    public KeySettingBinding getViewBinding() {
        return KeySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        // Without an intent the page closes at once and historyDevice stays null.
        if (intent == null) {
            finish();
            return;
        }
        this.historyDevice = (HistoryDevice) intent.getSerializableExtra(HISTORY_RECORD_EXTRA);
    }

    @Override
    public void initView() {
        super.initView();
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(KeyViewModel.class);

        // The image lookup prefers the connected device's address and falls back to the stored EDR
        // address; when neither object exists the image view is left as laid out.
        if (viewModel.getConnectedDevice() != null) {
            setDeviceImage(viewModel.getConnectedDevice().getAddress());
        } else {
            if (viewModel.getDeviceInfo() != null) {
                setDeviceImage(viewModel.getDeviceInfo().getEdrAddr());
            }
        }

        functionNames = new String[]{
                getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_game_mode),
                getString(R.string.function_key_function_anc_mode)};

        // updateKeySettingsList dereferences the adapters created by the init calls below, so
        // those must exist before any ADV value is delivered here.
        viewModel.advInfoData.observe(this, advInfo -> {
            updateDeviceSettings(advInfo);
        });
        // A true signal from the view model closes this page; false is ignored.
        viewModel.finishPageData.observe(this, isFinish -> {
            if (isFinish) {
                finish();
            }
        });

        binding.titleBar.setTitle(getString(R.string.home_set));
        binding.titleBar.hideBottomLine();

        // Creates the adapters the ADV observer depends on; they must be set up before
        // updateKeySettingsList runs.
        initKeySettingSingleList();
        initKeySettingDoubleList();
        initKeySettingThreeList();
        initKeySettingLongList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes key settings each time the page comes to the foreground, including on return
        // from the detail screen; the result arrives through advInfoData.
        viewModel.updateDeviceADVInfo();
    }

    // Name types for ProductUtil.getKeySettingsName: 1 key number, 2 action, 3 function
    private List<KeyBean> getKeyListFromADVInfo(ADVInfoResponse advInfoResponse, int advVersion) {
        // A null result reaches updateKeySettingsList, which treats it like an empty list and
        // hides every section.
        if (advInfoResponse == null) return null;
        List<ADVInfoResponse.KeySettings> list = advInfoResponse.getKeySettingsList();
        if (list == null) return null;
        List<KeyBean> keyBeans = new ArrayList<>();
        Map<Integer, ArrayList<KeyBean>> keyBeanMap = new HashMap<>();
        for (ADVInfoResponse.KeySettings keySettings : list) {
            // Entries with key number 0 or function 0xFF produce no row.
            if (keySettings.getKeyNum() == 0 || keySettings.getFunction() == 0xFF) {
                continue;
            }
            // Default key label from name type 1; the version 3 branch overwrites it with a left
            // or right ear label.
            String keyName = ProductUtil.getKeySettingsName(this,
                    advInfoResponse.getVid(),
                    advInfoResponse.getUid(),
                    advInfoResponse.getPid(),
                    1,
                    keySettings.getKeyNum());
            int picId;
            String key;
            int mapKey;
            ArrayList<KeyBean> groupBeans;
            // Version 3 groups rows by key number, so each group lists one key's actions. For
            // example, entries (key 1, action 1) and (key 1, action 2) share group 1, with key
            // text taken from the action label.
            if (advVersion == 3) {
                mapKey = keySettings.getKeyNum();
                groupBeans = keyBeanMap.get(mapKey);
                key = ProductUtil.getKeySettingsName(this,
                        advInfoResponse.getVid(),
                        advInfoResponse.getUid(),
                        advInfoResponse.getPid(),
                        2,
                        keySettings.getAction());
                // Action id 1 selects the left-earbud picture, any other the right; key number 1
                // selects the left-ear label, any other the right.
                picId = keySettings.getAction() == 1 ? R.mipmap.ic_earbuds_click_left : R.mipmap.ic_earbuds_click_right;
                keyName = keySettings.getKeyNum() == 1 ? getString(R.string.left_ear) : getString(R.string.right_ear);
            } else {
                // Every other version, including -1 when no history record is found, groups by
                // action id, so each group lists the keys for one action; picture depends on key
                // number 1 versus others.
                mapKey = keySettings.getAction();
                groupBeans = keyBeanMap.get(mapKey);
                key = ProductUtil.getKeySettingsName(this,
                        advInfoResponse.getVid(),
                        advInfoResponse.getUid(),
                        advInfoResponse.getPid(),
                        1,
                        keySettings.getKeyNum());

                picId = keySettings.getKeyNum() == 1 ? R.mipmap.ic_earbuds_click_left : R.mipmap.ic_earbuds_click_right;
            }

            // The first entry for a map key starts a new group list.
            if (groupBeans == null) {
                groupBeans = new ArrayList<>();
            }

            KeyBean keyBean = new KeyBean();
            // The action label is always the name for the action id, whatever the version, so
            // updateKeySettingsList can sort every row by click type.
            String action = ProductUtil.getKeySettingsName(this,
                    advInfoResponse.getVid(),
                    advInfoResponse.getUid(),
                    advInfoResponse.getPid(),
                    2,
                    keySettings.getAction());

            keyBean.setResId(picId);
            keyBean.setAction(action)
                    .setActionId(keySettings.getAction())
                    .setKey(key)
                    .setKeyName(keyName)
                    .setKeyId(keySettings.getKeyNum())
                    .setFuncId(keySettings.getFunction())
                    .setFunction(ProductUtil.getKeySettingsName(this,
                            advInfoResponse.getVid(),
                            advInfoResponse.getUid(),
                            advInfoResponse.getPid(),
                            3,
                            keySettings.getFunction()))
                    .setShowIcon(true);

            groupBeans.add(keyBean);
            // Re-putting the same list is harmless and also stores a newly created group.
            keyBeanMap.put(mapKey, groupBeans);
        }
        // Section order follows HashMap iteration, not first appearance. Each non-empty group
        // yields a header bean followed by its rows, e.g. {1:[a,b], 2:[c]} gives header1, a, b,
        // header2, c.
        for (List<KeyBean> group : keyBeanMap.values()) {
            KeyBean bean = new KeyBean();
            bean.setHeader(true);
            if (!group.isEmpty()) {
                // Both locale branches take the group's first row, so the header label depends
                // only on advVersion.
                String locale = this.getResources().getConfiguration().locale.toString();
                KeyBean keyBean;
                if (locale.equals("zh_CN_#Hans") || locale.equals("zh_CN") || locale.equals("zh_CN_#Hant") || locale.equals("zh_TW")) {
                    keyBean = group.get(0);
                } else {
                    keyBean = group.get(0);
                }
                // Header label is the key-number name for version 3 and the action name otherwise;
                // setKey is never called on header beans.
                bean.setAction(advVersion == 3 ?
                        ProductUtil.getKeySettingsName(this,
                                advInfoResponse.getVid(),
                                advInfoResponse.getUid(),
                                advInfoResponse.getPid(),
                                1,
                                keyBean.getKeyId()) :
                        ProductUtil.getKeySettingsName(this,
                                advInfoResponse.getVid(),
                                advInfoResponse.getUid(),
                                advInfoResponse.getPid(),
                                2,
                                keyBean.getActionId()));
                keyBeans.add(bean);
            } else {
                continue;
            }
            keyBeans.addAll(group);
        }
        return keyBeans;
    }

    private void setDeviceImage(String address) {
        // Looks up a stored image for the address; an empty result falls back to the bundled
        // headset drawable, otherwise the stored data is rendered.
        String data = DeviceInfoDatabase.getDatabase(this).deviceInfoDao().getDeviceImg(address);
        if (TextUtils.isEmpty(data)) {
            binding.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
        } else {
            binding.deviceImage.showHomeImg(data);
        }
    }

    private void updateDeviceSettings(ADVInfoResponse advInfoResponse) {
        if (advInfoResponse != null) {
            // The ADV version comes from the history record of the connected device; -1 when no
            // record is found, which selects the non-3 grouping.
            HistoryBluetoothDevice historyBluetoothDevice = DeviceAddrManager.getInstance().findHistoryBluetoothDevice(viewModel.getConnectedDevice());
            int advVer = -1;
            if (historyBluetoothDevice != null) {
                advVer = historyBluetoothDevice.getAdvVersion();
            }
            updateKeySettingsList(getKeyListFromADVInfo(advInfoResponse, advVer));
        } else {
            updateKeySettingsList(null);
        }
    }

    private void updateKeySettingsList(List<KeyBean> list) {
        // Fresh lists on every call, so rows from a previous update never carry over.
        singleKeyList = new ArrayList<>();
        doubleKeyList = new ArrayList<>();
        threeKeyList = new ArrayList<>();
        longKeyList = new ArrayList<>();
        if (list == null) {
            list = new ArrayList<>();
        }
        // With no rows at all, every title and list is hidden and the method returns; the adapters
        // keep their previous data but stay hidden.
        if (CommonUtils.isEmpty(list)) {
            binding.rvSingleClick.setVisibility(View.GONE);
            binding.rvDoubleClick.setVisibility(View.GONE);
            binding.rvThreeClick.setVisibility(View.GONE);
            binding.rvLongPress.setVisibility(View.GONE);
            binding.singleClickTitle.setVisibility(View.GONE);
            binding.doubleClickTitle.setVisibility(View.GONE);
            binding.threeClickTitle.setVisibility(View.GONE);
            binding.longPressTitle.setVisibility(View.GONE);
            return;
        }

        for (KeyBean bean : list) {
            // Rows without action or key text are skipped, which drops the header beans built by
            // getKeyListFromADVInfo since setKey is never called on them.
            if (TextUtils.isEmpty(bean.getAction()) || TextUtils.isEmpty(bean.getKey())) {
                continue;
            }
            // Each action matches either the localized label or a fixed Chinese label, so rows are
            // routed whichever language the action name comes in; rows matching none of the four
            // are dropped.
            if ((bean.getAction().equals(getResources().getString(R.string.single_click)) || bean.getAction().equals("单击"))) {
                addKeyBeanIfMatched(bean, singleKeyList);
            } else if ((bean.getAction().equals(getResources().getString(R.string.double_click)) || bean.getAction().equals("双击"))) {
                addKeyBeanIfMatched(bean, doubleKeyList);
            } else if ((bean.getAction().equals(getResources().getString(R.string.three_click)) || bean.getAction().equals("三击"))) {
                addKeyBeanIfMatched(bean, threeKeyList);
            } else if ((bean.getAction().equals(getResources().getString(R.string.long_click)) || bean.getAction().equals("长按"))) {
                addKeyBeanIfMatched(bean, longKeyList);
            }
        }
        // A section with no rows hides its title and list without clearing its adapter; otherwise
        // both are shown and the adapter gets the new list.
        if (CommonUtils.isEmpty(singleKeyList)) {
            binding.singleClickTitle.setVisibility(View.GONE);
            binding.rvSingleClick.setVisibility(View.GONE);
        } else {
            binding.singleClickTitle.setVisibility(View.VISIBLE);
            binding.rvSingleClick.setVisibility(View.VISIBLE);
            singleAdapter.setList(singleKeyList);
        }
        if (CommonUtils.isEmpty(doubleKeyList)) {
            binding.doubleClickTitle.setVisibility(View.GONE);
            binding.rvDoubleClick.setVisibility(View.GONE);
        } else {
            binding.doubleClickTitle.setVisibility(View.VISIBLE);
            binding.rvDoubleClick.setVisibility(View.VISIBLE);
            doubleAdapter.setList(doubleKeyList);
        }
        if (CommonUtils.isEmpty(threeKeyList)) {
            binding.threeClickTitle.setVisibility(View.GONE);
            binding.rvThreeClick.setVisibility(View.GONE);
        } else {
            binding.threeClickTitle.setVisibility(View.VISIBLE);
            binding.rvThreeClick.setVisibility(View.VISIBLE);
            threeAdapter.setList(threeKeyList);
        }
        if (CommonUtils.isEmpty(longKeyList)) {
            binding.longPressTitle.setVisibility(View.GONE);
            binding.rvLongPress.setVisibility(View.GONE);
        } else {
            binding.longPressTitle.setVisibility(View.VISIBLE);
            binding.rvLongPress.setVisibility(View.VISIBLE);
            longAdapter.setList(longKeyList);
        }
    }

    private void addKeyBeanIfMatched(KeyBean bean, List<KeyBean> keyList) {
        // The row is always added; only its function text changes. A function label found in
        // functionNames is kept as is, while an unknown label such as one from another locale is
        // set to null before the add.
        for (String function : functionNames) {
            if (TextUtils.equals(function, bean.getFunction())) {
                keyList.add(bean);
                return;
            }
        }
        bean.setFunction(null);
        keyList.add(bean);
    }

    /**
     * Builds the single-click list: vertical linear layout, its click listener, and 3 dp of bottom
     * spacing after every item, the last one included.
     */
    private void initKeySettingSingleList() {
        singleAdapter = new KeyAdapter();
        singleAdapter.setOnItemClickListener(singleClickListener);
        binding.rvSingleClick.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSingleClick.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Converts 3 dp to pixels for the current screen density on each layout pass.
                outRect.bottom = ValueUtil.dp2px(KeySettingActivity.this, 3);
            }
        });
        binding.rvSingleClick.setAdapter(singleAdapter);
    }

    /**
     * Same setup as initKeySettingSingleList for the double-click list.
     */
    private void initKeySettingDoubleList() {
        doubleAdapter = new KeyAdapter();
        doubleAdapter.setOnItemClickListener(doubleClickListener);
        binding.rvDoubleClick.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDoubleClick.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ValueUtil.dp2px(KeySettingActivity.this, 3);
            }
        });
        binding.rvDoubleClick.setAdapter(doubleAdapter);
    }

    /**
     * Same setup as initKeySettingSingleList for the triple-click list.
     */
    private void initKeySettingThreeList() {
        threeAdapter = new KeyAdapter();
        threeAdapter.setOnItemClickListener(threeClickListener);
        binding.rvThreeClick.setLayoutManager(new LinearLayoutManager(this));
        binding.rvThreeClick.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ValueUtil.dp2px(KeySettingActivity.this, 3);
            }
        });
        binding.rvThreeClick.setAdapter(threeAdapter);
    }

    /**
     * Same setup as initKeySettingSingleList for the long-press list.
     */
    private void initKeySettingLongList() {
        longAdapter = new KeyAdapter();
        longAdapter.setOnItemClickListener(longClickListener);
        binding.rvLongPress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLongPress.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = ValueUtil.dp2px(KeySettingActivity.this, 3);
            }
        });
        binding.rvLongPress.setAdapter(longAdapter);
    }
}
