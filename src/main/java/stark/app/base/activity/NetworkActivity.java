/*
 * Shows the network operator's name, MCC and MNC from TelephonyManager in a bound layout, and
 * closes on the back icon.
 */
package stark.app.base.activity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import app.ui.base.BindingActivity;
import app.databinding.AbstractNetworkBinding;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

/**
 * 网络页面
 */
public class NetworkActivity extends BindingActivity<AbstractNetworkBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_network;
    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarTint statusBarTint = new StatusBarTint(this);
        statusBarTint.backgroundDrawable = getResources().getDrawable(R.drawable.status_bar_bg);
        statusBarTint.applyStatusBarStyle();
        // Only the back icon gets this listener, so onClick has just one id to check.
        viewBinding.backIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read once in initData, so later operator changes do not appear on the page.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // 运营商名称
        viewBinding.operatorsText.setText(telephonyManager.getNetworkOperatorName());
        // The operator code is the 3-digit MCC followed by the MNC, e.g. 46000.
        String operator = telephonyManager.getNetworkOperator();
        // The length check keeps both parts non-empty, so 310260 gives 310 and 260; an empty code,
        // as when no network is registered, leaves the two texts as laid out.
        if (operator != null && operator.length() > 3) {
            viewBinding.mccText.setText(operator.substring(0, 3));
            viewBinding.mncText.setText(operator.substring(3));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_network_back) {
            finish();
        }
    }
}
