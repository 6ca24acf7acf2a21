/*
 * Runs the profile screen: it shows the version name and handles five tappable views through one
 * switch in onClick. The branches go back, kill background processes of other packages and show a
 * toast, open the app store page, share a text recommending the app, or open AboutAppActivity. The
 * rating and sharing branches start activities through the inherited context field and add
 * FLAG_ACTIVITY_NEW_TASK. The other branches call startActivity or finish on the activity itself.
 */
package stark.app.base.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ui.base.BindingActivity;
import app.databinding.MineBaseBinding;
import app.lib.core.util.AppUtils;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

import java.util.List;

public class MineActivity extends BindingActivity<MineBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarTint statusBarTint = new StatusBarTint(this);
        // Applies the status bar style without setting a backgroundDrawable, unlike the other
        // screens.
        statusBarTint.applyStatusBarStyle();

        viewBinding.versionLayout.setOnClickListener(this);
        viewBinding.backIcon.setOnClickListener(this);
        viewBinding.cleanCacheView.setOnClickListener(this);
        viewBinding.goodView.setOnClickListener(this);
        viewBinding.shareView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String versionName = AppUtils.getVersionName(this);
        viewBinding.versionText.setText(versionName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mine_back:
                finish();
                break;
            case R.id.tv_mine_clean_cache: // 一键清理
                // 杀死后台进程，保留【手机内存】
                ActivityManager app_activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // The list may be null, hence the check; each entry names a process and the
                // packages running in it.
                List<ActivityManager.RunningAppProcessInfo> process = app_activityManager.getRunningAppProcesses();
                if (process != null) {
                    int count = 0;
                    for (int i = 0; i < process.size(); i++) {
                        ActivityManager.RunningAppProcessInfo appProcessInfo = process.get(i);
                        // Skips the process named exactly "stark.app.base". Every package of every
                        // other listed process is passed to killBackgroundProcesses, which needs
                        // the KILL_BACKGROUND_PROCESSES permission and only affects processes the
                        // system treats as background.
                        if (!appProcessInfo.processName.equals("stark.app.base")) {
                            String[] pkgNameList = appProcessInfo.pkgList; //获得运行在该进程里的所有应用程序包
                            for (int j = 0; j < pkgNameList.length; j++) {
                                String packagename = pkgNameList[j]; // 获得该packagename
                                Log.e(MineActivity.class.getSimpleName(), "It will be killed, package name : ----------" + packagename);
                                app_activityManager.killBackgroundProcesses(packagename);
                                // count tallies packages, not processes, and is only written to
                                // the log.
                                count++;
                                Log.e(MineActivity.class.getSimpleName(), "count : ----------" + count);
                            }
                        }
                    }
                }
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                // Reads available memory after the kills; the toast below reports completion
                // whatever the result.
                activityManager.getMemoryInfo(memoryInfo);
                long availMem = memoryInfo.availMem;
                long i = ((availMem / 1024) / 1024);
                Toast.makeText(this, "清理完毕", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_mine_good: // 给个好评
                try {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.tv_mine_share: // 分享
                String msg = "这么实用有趣的APP，赶快搜索";
                try {
                    // The share text is the opening phrase, then the app's label from the package
                    // manager, then the closing phrase; if the lookup fails, the catch appends
                    // only the closing phrase.
                    PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

                    msg = msg + packageInfo.applicationInfo.loadLabel(pm).toString() + "来下载体验下吧！";
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = msg + "" + "来下载体验下吧！";
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                // createChooser with an empty title lets the user pick the target app for the
                // plain-text share.
                context.startActivity(Intent.createChooser(intent, ""));
                break;
            case R.id.ll_mine_version:
                // The version row opens the About screen.
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            default:
                break;
        }
    }
}
