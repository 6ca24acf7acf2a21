/*
 * Fills a device information screen once in initData from Build fields, the display metrics, the
 * system brightness setting and a ROM check. checkRomType loads BuildProperties lazily into its
 * shared instance field and tests known system property keys in a fixed order. The first matching
 * group names the ROM, and the screen shows the enum's name.
 */
package stark.app.base.activity;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import app.ui.base.BindingActivity;
import app.databinding.DeviceBaseBinding;
import app.rom.BuildProperties;
import app.rom.RomType;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

import java.io.IOException;

/**
 * 设备页面
 */
public class DeviceActivity extends BindingActivity<DeviceBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarTint statusBarTint = new StatusBarTint(this);
        statusBarTint.backgroundDrawable = getResources().getDrawable(R.drawable.status_bar_bg);
        statusBarTint.applyStatusBarStyle();
        viewBinding.backIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 模型
        viewBinding.modelText.setText(Build.MODEL);
        viewBinding.deviceText.setText(Build.DEVICE);
        RomType romType = checkRomType();
        viewBinding.romText.setText(romType.name());
        viewBinding.serialText.setText(Build.SERIAL);
        viewBinding.androidVersionText.setText(Build.VERSION.RELEASE);
        // 版本号
        viewBinding.versionText.setText("4.4");
        // The raw pixel size of the current display metrics, e.g. "1080 x 2340".
        String s = getResources().getDisplayMetrics().widthPixels + " x " + getResources().getDisplayMetrics().heightPixels;
        viewBinding.resolutionText.setText(s);
        // SCREEN_BRIGHTNESS is the system setting, in the range 0 to 255; if it is not found, the
        // screen shows the initial 0.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        viewBinding.brightnessText.setText(screenBrightness + "");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_device_back) {
            finish();
        }
    }

    /**
     * 检测ROM类型
     *
     * @return RomType
     */
    private RomType checkRomType() {
        RomType romType = RomType.OTHER;
        try {
            // Created on first use and kept in the shared static field, so later calls reuse the
            // properties already loaded.
            if (BuildProperties.instance == null) {
                BuildProperties.instance = new BuildProperties();
            }
            BuildProperties prop = BuildProperties.instance;
            // The groups are tested in order and the first hit wins, so a device carrying keys
            // from more than one group is reported by the earliest group.
            if (prop.props.containsKey("ro.build.version.emui") ||
                    prop.props.containsKey("ro.build.hw_emui_api_level") ||
                    prop.props.containsKey("ro.miui.internal.storage")) {
                romType = RomType.EMUI;
            } else if (prop.props.containsKey("ro.miui.ui.version.code") ||
                    prop.props.containsKey("ro.miui.ui.version.name") ||
                    prop.props.containsKey("ro.miui.ui.version.name")) {
                romType = RomType.MIUI;
            } else if (prop.props.containsKey("persist.sys.use.flyme.icon") ||
                    prop.props.containsKey("ro.meizu.setupwizard.flyme") ||
                    prop.props.containsKey("ro.flyme.published")) {
                romType = RomType.FLYME;
            } else if (prop.props.containsKey("ro.build.display.id")) {
                String name = prop.props.getProperty("ro.build.display.id");
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains("Flyme")) {
                        romType = RomType.FLYME;
                    }
                }
            }
        } catch (IOException e) {
            // An IOException while loading the properties leaves the result at OTHER.
            e.printStackTrace();
        }
        return romType;
    }

}
