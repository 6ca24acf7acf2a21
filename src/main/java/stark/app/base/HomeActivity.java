/*
 * Hosts the home screen: a view pager with two tabs, network speed test and tool assistant, plus
 * an icon that opens MineActivity. getLayoutId also builds and shows a policy dialog when the
 * "isFirst" flag in the "sp_config" preferences is true or missing. This class only reads that
 * flag. initView creates the two fragments and fills the fragments list. initData then gives that
 * list to HomePagerAdapter, which reads fragments and titles by the same index, so both must keep
 * the same order and length.
 */
package stark.app.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.lib.dialog.span.DialogConfig;
import app.lib.dialog.span.NegativeClickListener;
import app.lib.dialog.span.PolicyCallback;
import app.lib.dialog.span.PositiveClickListener;
import app.ui.span.PrivacyLinkSpan;
import app.ui.span.TermsLinkSpan;
import app.ui.base.BindingActivity;
import app.tools.core.PolicyHost;
import app.clean.NetTestFragment;
import app.clean.ToolAssistantFragment;
import app.databinding.HomeTabBaseBinding;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

import java.util.ArrayList;
import java.util.List;

import stark.app.base.activity.MineActivity;

public class HomeActivity extends BindingActivity<HomeTabBaseBinding> implements View.OnClickListener {

    /**
     * Page list for the pager, filled in initView; position i pairs with titles[i] in
     * HomePagerAdapter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    // 网络测速
    public NetTestFragment speedFragment;
    // 工具助手
    public ToolAssistantFragment toolsFragment;
    public String[] titles = {"网络测速", "工具助手"};

    @Override
    public int getLayoutId() {
        SharedPreferences preferences = getSharedPreferences("sp_config", MODE_PRIVATE);
        // Defaults to true, so a fresh install with no stored value shows the dialog; nothing in
        // this method writes the flag back.
        boolean isFirst = preferences.getBoolean("isFirst", true);
        if (isFirst){
            DialogConfig dialogConfig=new DialogConfig("温馨提示");
            dialogConfig.backgroundColor=Color.WHITE;
            PolicyCallback callback=new PolicyCallback();
            PolicyHost policyHost=new PolicyHost(this);
            // The message text must contain both 《隐私政策》 and 《用户协议》: indexOf returns -1 for a
            // missing title, and setSpan then throws because the start is negative.
            SpannableString msp=new SpannableString(dialogConfig.messageText);
            ForegroundColorSpan privacy=new ForegroundColorSpan(dialogConfig.linkColor);
            ForegroundColorSpan terms=new ForegroundColorSpan(dialogConfig.linkColor);
            PrivacyLinkSpan privacyLinkSpan=new PrivacyLinkSpan(callback,policyHost);
            TermsLinkSpan termsLinkSpan=new TermsLinkSpan(callback,policyHost);
            int x1= msp.toString().indexOf("《隐私政策》");
            int x2= msp.toString().indexOf("《用户协议》");
            // Each title is six characters including its brackets, so [x, x+6) covers exactly the
            // bracketed title; e.g. if 《隐私政策》 starts at index 10, the span covers 10 through 15.
            // The color span and the link span share each range.
            msp.setSpan(privacy,x1,x1+6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(terms,x2,x2+6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(privacyLinkSpan,x1,x1+6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(termsLinkSpan,x2,x2+6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // 内容
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // titleType 1 puts an image view at the top of the content, 0 sets a centered custom
            // title, and any other value leaves the dialog without a title.
            if(dialogConfig.titleType == 1) {
                // 添加图片
                LinearLayout.LayoutParams witmaxParamsWrapcontent = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                imageView.setBackground(getResources().getDrawable(0));
                linearLayout.addView(imageView, witmaxParamsWrapcontent);
            }else if(dialogConfig.titleType == 0){
                // 标题
                TextView title=new TextView(this);
                title.setTextColor(dialogConfig.titleColor);
                title.setText(dialogConfig.titleText);
                title.setTextSize(dialogConfig.titleSize);
                title.setGravity(Gravity.CENTER);
                // Top padding is in pixels, not dp, so its visible size varies with screen
                // density.
                title.setPadding(0, 30, 0, 0);
                builder.setCustomTitle(title);
            }

            // 文字部分
            TextView msgTextView=new TextView(this);
            msgTextView.setText(msp);
            msgTextView.setTextColor(dialogConfig.messageColor);
            msgTextView.setTextSize(dialogConfig.messageSize);
            // LinkMovementMethod passes taps inside the text to any ClickableSpan on it; highlight
            // color 0 is transparent, so a tapped link shows no selection tint.
            msgTextView.setMovementMethod(LinkMovementMethod.getInstance());
            msgTextView.setHighlightColor(0);
            msgTextView.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params_msg=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are pixels: 20 left, 50 top, 20 right, 20 bottom.
            params_msg.setMargins(20,50,20,20);
            params_msg.gravity=Gravity.CENTER_HORIZONTAL;
            linearLayout.addView(msgTextView,params_msg);

            builder.setView(linearLayout);
            // Both button listeners get the same callback and policyHost objects as the two link
            // spans.
            builder.setNegativeButton(dialogConfig.negativeText, new NegativeClickListener(callback,policyHost));
            builder.setPositiveButton(dialogConfig.positiveText, new PositiveClickListener(callback,policyHost));

            AlertDialog dialog = builder.create();
            // Not cancelable, so a back press or an outside tap does not dismiss it; the user has
            // to pick one of the two buttons.
            dialog.setCancelable(false);

            // cornerRadius is treated as dp: e.g. 8 on a density-3.0 screen gives r = 24 px.
            // RoundRectShape takes eight values, an x and a y radius for each of the four corners,
            // and the null inset arrays give a plain filled shape.
            float r = dialogConfig.cornerRadius * getResources().getDisplayMetrics().density;
            RoundRectShape rr = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);
            ShapeDrawable drawableNew = new ShapeDrawable(rr);
            drawableNew.getPaint().setColor(dialogConfig.backgroundColor);
            drawableNew.getPaint().setAntiAlias(true);
            drawableNew.getPaint().setStyle(Paint.Style.FILL);

            // Replaces the window's default background so the rounded shape in backgroundColor
            // shows.
            dialog.getWindow().setBackgroundDrawable(drawableNew);
            dialog.show();
            // getButton returns the buttons only after show() has built the dialog's views, so
            // this styling must come after show().
            final Button pos=dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            final Button neg=dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            pos.setTextSize(dialogConfig.positiveTextSize);
            pos.setTextColor(dialogConfig.positiveTextColor);
            neg.setTextSize(dialogConfig.negativeTextSize);
            neg.setTextColor(dialogConfig.negativeTextColor);
            // One LayoutParams object is set on both buttons, so they get the same weight of 10
            // and share the row's spare width equally.
            LinearLayout.LayoutParams buttonLP = (LinearLayout.LayoutParams) pos.getLayoutParams();
            buttonLP.weight = 10;
            pos.setLayoutParams(buttonLP);
            neg.setLayoutParams(buttonLP);
        }
        // The layout id is returned whether or not the dialog was shown.
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarTint statusBarTint = new StatusBarTint(this);
        statusBarTint.backgroundDrawable = getResources().getDrawable(R.drawable.status_bar_bg);
        statusBarTint.applyStatusBarStyle();
        // Creation order sets page order: speed test at 0 and tools at 1, matching titles.
        speedFragment = new NetTestFragment();
        toolsFragment = new ToolAssistantFragment();
        fragments.add(speedFragment);
        fragments.add(toolsFragment);
        viewBinding.mineIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the page count (2), so every page stays attached once
        // created; this relies on initView having filled fragments first.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        viewBinding.viewPager.setAdapter(adapter);
        // The tabs take their labels from the adapter's getPageTitle.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_home_mine) {
            startActivity(new Intent(this, MineActivity.class));
        }
    }

    /**
     * An inner, non-static class, so it reads the activity's fragments and titles directly.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles has two entries, matching the two fragments; a position past its end would
            // throw.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
