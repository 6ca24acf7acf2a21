package stark.app.base.activity;

import android.text.format.Formatter;
import android.view.View;

import app.ui.base.BindingActivity;
import app.databinding.DiskBaseBinding;
import app.lib.core.util.AppUtils;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

/**
 * 硬盘空间页面
 */
public class DiskActivity extends BindingActivity<DiskBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_disk;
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
    public void onClick(View v) {
        if (v.getId() == R.id.iv_disk_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        // 已用存储空间
        Long storageSpace = AppUtils.getTotalStorage(this);
        // formatFileSize expects bytes and picks the unit itself.
        String formatSize = Formatter.formatFileSize(this, storageSpace);
        viewBinding.totalText.setText(formatSize);
        // SD卡已用空间
        Long sdCardSpace = AppUtils.getUsedStorage(this);
        String formatSize1 = Formatter.formatFileSize(this, sdCardSpace);
        viewBinding.usedText.setText(formatSize1);
        // 未使用存储空间
        Long noUseStorageSpace = AppUtils.getAvailableStorage(this);
        String formatSize2 = Formatter.formatFileSize(this, noUseStorageSpace);
        // The free-space value goes in the first slot, and used space goes in the second and
        // third.
        viewBinding.availableText.setText(formatSize2);
    }

}
