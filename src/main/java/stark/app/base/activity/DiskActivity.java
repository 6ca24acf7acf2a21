/*
 * Shows total, used and available storage; each is fetched from AppUtils as a byte count and
 * formatted with Formatter.formatFileSize into text with a unit.
 */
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
        // 总存储空间
        Long totalSpace = AppUtils.getTotalStorage(this);
        // formatFileSize picks the unit from the byte count, so a value of tens of billions of
        // bytes reads in GB rather than as a raw number.
        String totalSize = Formatter.formatFileSize(this, totalSpace);
        viewBinding.totalText.setText(totalSize);
        // 已用存储空间
        Long usedSpace = AppUtils.getUsedStorage(this);
        // Used space comes straight from AppUtils; it is not computed here as total minus
        // available.
        String usedSize = Formatter.formatFileSize(this, usedSpace);
        viewBinding.usedText.setText(usedSize);
        // 未使用存储空间
        Long availableSpace = AppUtils.getAvailableStorage(this);
        String availableSize = Formatter.formatFileSize(this, availableSpace);
        viewBinding.availableText.setText(availableSize);
    }

}
