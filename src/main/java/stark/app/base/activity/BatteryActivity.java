/*
 * Shows the battery level live. initData registers the shared BatteryReceiver instance for
 * ACTION_BATTERY_CHANGED, with a callback that writes the level into levelText. onDestroy
 * unregisters the same instance.
 */
package stark.app.base.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import app.ui.base.BindingActivity;
import app.receiver.BatteryCallback;
import app.receiver.BatteryReceiver;
import app.databinding.BatteryBaseBinding;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

/**
 * 电池页
 */
public class BatteryActivity extends BindingActivity<BatteryBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_battery;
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
        // The callback shows the level of each battery broadcast on screen.
        BatteryCallback callback = new BatteryCallback() {
            @Override
            public void onBasicInfo(int level) {
                // E.g. level 57 is shown as "57%".
                viewBinding.levelText.setText(level + "%");
            }
        };
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered, then each later change.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BatteryReceiver mRec=BatteryReceiver.InstanceHolder.INSTANCE;
        // The receiver is one shared instance, so setting callback here replaces any callback set
        // on it earlier.
        mRec.callback = callback;
        registerReceiver(mRec, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same instance registered in initData; unregistering a receiver that is not
        // registered throws, so registration and removal must stay paired.
        unregisterReceiver(BatteryReceiver.InstanceHolder.INSTANCE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_battery_back) {
            finish();
        }
    }

}
