/*
 * Shows three photo-cleanup tabs in a view pager: screenshots, oversized pictures and similar
 * pictures. The screen opens on the tab chosen by the "flag" string extra of the starting intent.
 * initView reads that extra and builds the fragments in tab order. initData then attaches
 * CleanPicturePagerAdapter, which pairs fragments and titles by index, and selects the starting
 * page.
 */
package stark.app.base.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.base.BindingActivity;
import app.clean.BigPictureFragment;
import app.clean.ScreenPictureFragment;
import app.clean.SimilarPictureFragment;
import app.databinding.PictureTabBaseBinding;
import app.rom.StatusBarTint;

import hong.yu.shadowrocket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 清理照片
 */
public class CleanPictureActivity extends BindingActivity<PictureTabBaseBinding> implements View.OnClickListener {

    /**
     * Tab labels by position; they must keep the same order and count as fragments.
     */
    public String[] titles = {"截屏图片", "超大图片", "相似图片"};

    public List<Fragment> fragments = new ArrayList<>();

    public String type;

    // 截屏图片
    public ScreenPictureFragment screenshotFragment;
    // 超大图片
    public BigPictureFragment bigPictureFragment;
    // 相似图片
    public SimilarPictureFragment similarPictureFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_picture;
    }

    @Override
    public void initView() {
        // The caller must supply the "flag" extra: initData calls equals on it, which throws if it
        // is null.
        type = getIntent().getStringExtra("flag");
        //设置状态栏颜色
        StatusBarTint statusBarTint = new StatusBarTint(this);
        statusBarTint.backgroundDrawable = getResources().getDrawable(R.drawable.status_bar_bg);
        statusBarTint.applyStatusBarStyle();
        screenshotFragment = new ScreenPictureFragment();
        bigPictureFragment = new BigPictureFragment();
        similarPictureFragment = new SimilarPictureFragment();
        fragments.add(screenshotFragment);
        fragments.add(bigPictureFragment);
        fragments.add(similarPictureFragment);

        viewBinding.backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clean_picture_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        CleanPicturePagerAdapter adapter = new CleanPicturePagerAdapter(getSupportFragmentManager());
        // A limit of 3 keeps all three pages alive once created.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
        // "1", "2" and "3" select pages 0, 1 and 2; any other value leaves the pager on its first
        // page.
        if (type.equals("1")) {
            viewBinding.viewPager.setCurrentItem(0);
        } else if (type.equals("2")) {
            viewBinding.viewPager.setCurrentItem(1);
        } else if (type.equals("3")) {
            viewBinding.viewPager.setCurrentItem(2);
        }
    }

    /**
     * An inner class, so it reads the activity's fragments and titles directly and needs no copies
     * of them.
     */
    public class CleanPicturePagerAdapter extends FragmentPagerAdapter {
        public CleanPicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
