/*
 * Shows the About screen: it tints the status bar with the shared status_bar_bg drawable, shows
 * the app's version name, and closes when the back icon is tapped.
 */
package stark.app.base.activity;

import android.view.View;

import app.ui.base.BindingActivity;
import app.databinding.AboutBaseBinding;
import app.lib.core.util.AppUtils;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

public class AboutAppActivity extends BindingActivity<AboutBaseBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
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
        // The returned text goes into the binding's versionText unchanged.
        String versionName = AppUtils.getVersionName(this);
        viewBinding.versionText.setText(versionName);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener, and a tap on it finishes the
        // activity, which returns to the previous screen.
        if (v.getId() == R.id.iv_about_app_back) {
            finish();
        }
    }
}
