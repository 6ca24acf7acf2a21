/*
 * Fills a CPU details screen once in initData. The values are the core count from CpuInfo, the
 * current cpu0 frequency read from sysfs, the primary ABI from Build, and total RAM from AppUtils;
 * the cache fields get fixed text.
 */
package stark.app.base.activity;

import android.os.Build;
import android.text.format.Formatter;
import android.view.View;

import app.ui.base.BindingActivity;
import app.databinding.CpuBaseBinding;
import app.lib.core.util.AppUtils;
import app.tools.core.rom.CpuInfo;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * cpu页面
 */
public class CpuActivity extends BindingActivity<CpuBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_cpu;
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
        viewBinding.coreCountText.setText(CpuInfo.getCoreCount() + "");
        // cpufreq reports scaling_cur_freq in kHz as one line of digits; the first line is shown
        // as-is, with no unit conversion.
        String path = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
        FileReader frCpuCur = null;
        // Stays "N/A" when the file is missing or unreadable, since both exception handlers only
        // print the trace.
        String cpuFreqCur = "N/A";
        try {
            frCpuCur = new FileReader(path);
            // Closing the buffered reader closes frCpuCur too.
            try (BufferedReader brCpuCur = new BufferedReader(frCpuCur)) {
                cpuFreqCur = brCpuCur.readLine().trim();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The frequency text is written first. The line-size and cache fields that follow are
        // fixed strings, and the thread, cluster and core fields all repeat
        // CpuInfo.getCoreCount().
        viewBinding.frequencyText.setText(cpuFreqCur);
        // 128字节
        viewBinding.lineSizeText.setText("128字节");
        // l1数据缓存
        viewBinding.l1DataText.setText("64kb");
        // L1指令缓存器
        viewBinding.l1InstructionText.setText("64KB");
        // l2缓存
        viewBinding.l2Text.setText("3MB");
        // L3缓存
        viewBinding.l3Text.setText("0KB");
        // CPU架构
        viewBinding.abiText.setText(Build.CPU_ABI);
        // 线程数
        viewBinding.threadCountText.setText(CpuInfo.getCoreCount() + "");
        // 簇数
        viewBinding.clusterCountText.setText(CpuInfo.getCoreCount() + "");
        // CPU核心数
        viewBinding.cpuCountText.setText(CpuInfo.getCoreCount() + "");
        long totalRam = AppUtils.getTotalRam(this);
        // formatFileSize turns the byte count into a short text with a unit such as MB or GB.
        String formatSize = Formatter.formatFileSize(this, totalRam);
        viewBinding.memoryText.setText(formatSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cpu_back) {
            finish();
        }
    }
}
