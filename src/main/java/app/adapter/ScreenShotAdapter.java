/*
 * Feeds screenshot groups to PictureGroupAdapter: a group's imageTime becomes the day label, and
 * each picture's imageUrl is the file path decoded into a thumbnail.
 */
package app.adapter;

import android.content.Context;

import app.model.picture.ScreenShotBean;

import java.util.List;

/**
 * 截屏图片, by day
 */
public class ScreenShotAdapter extends PictureGroupAdapter<ScreenShotBean, ScreenShotBean.ScreenShotImageUrlBean> {

    public ScreenShotAdapter(Context context, List<ScreenShotBean> groups) {
        super(context, groups);
    }

    @Override
    public String getDay(ScreenShotBean group) {
        return group.imageTime;
    }

    @Override
    public List<ScreenShotBean.ScreenShotImageUrlBean> getPictures(ScreenShotBean group) {
        return group.imageUrlBeans;
    }

    @Override
    public String getUrl(ScreenShotBean.ScreenShotImageUrlBean picture) {
        return picture.imageUrl;
    }

    @Override
    public Boolean getSelected(ScreenShotBean.ScreenShotImageUrlBean picture) {
        return picture.selected;
    }

    @Override
    public void setSelected(ScreenShotBean.ScreenShotImageUrlBean picture, Boolean selected) {
        // Writes straight into the bean, so the selection survives rebinding and can be read back
        // from the same groups list.
        picture.selected = selected;
    }
}
