/*
 * Shows three memory figures, each formatted with a unit: total RAM from AppUtils, this app
 * process's own proportional set size from Debug, and the system's available memory from
 * ActivityManager.
 */
package stark.app.base.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.format.Formatter;
import android.view.View;

import app.ui.base.BindingActivity;
import app.databinding.MemoryBaseBinding;
import app.lib.core.util.AppUtils;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

/**
 * 内存页面
 */
public class MemoryActivity extends BindingActivity<MemoryBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_memory;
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
        long totalRam = AppUtils.getTotalRam(this);
        viewBinding.totalText.setText(Formatter.formatFileSize(this, totalRam));
        Debug.MemoryInfo debugMemoryInfo = new Debug.MemoryInfo();
        // Debug.getMemoryInfo fills in figures for the calling process only, so "used" here is
        // this app's own footprint.
        Debug.getMemoryInfo(debugMemoryInfo);
        // getTotalPss is in kB, hence the multiply by 1024 to get bytes: e.g. 51200 kB becomes
        // 52428800 bytes before formatting.
        String usedSize = Formatter.formatFileSize(this, (debugMemoryInfo.getTotalPss()) * 1024);
        viewBinding.usedText.setText(usedSize);
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is the system-wide available memory in bytes, as reported by ActivityManager.
        long availMem = memoryInfo.availMem;
        String availableSize = Formatter.formatFileSize(this, availMem);
        viewBinding.availableText.setText(availableSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_memory_back) {
            finish();
        }
    }
}
