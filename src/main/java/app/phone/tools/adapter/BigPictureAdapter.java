/*
 * Feeds large-picture groups to PictureGroupAdapter: a group's imageTime becomes the day label,
 * and each picture's imageUrl is the file path decoded into a thumbnail.
 */
package app.phone.tools.adapter;

import android.content.Context;

import app.adapter.PictureGroupAdapter;
import app.model.picture.BlurPhotoBean;

import java.util.List;

/**
 * 超大图片, by day
 */
public class BigPictureAdapter extends PictureGroupAdapter<BlurPhotoBean, BlurPhotoBean.BlurImageUrlBean> {

    public BigPictureAdapter(Context context, List<BlurPhotoBean> groups) {
        super(context, groups);
    }

    @Override
    public String getDay(BlurPhotoBean group) {
        return group.imageTime;
    }

    @Override
    public List<BlurPhotoBean.BlurImageUrlBean> getPictures(BlurPhotoBean group) {
        return group.imageUrlBeans;
    }

    @Override
    public String getUrl(BlurPhotoBean.BlurImageUrlBean picture) {
        return picture.imageUrl;
    }

    @Override
    public Boolean getSelected(BlurPhotoBean.BlurImageUrlBean picture) {
        return picture.selected;
    }

    @Override
    public void setSelected(BlurPhotoBean.BlurImageUrlBean picture, Boolean selected) {
        // Writes straight into the bean, so the selection survives rebinding and can be read back
        // from the same groups list.
        picture.selected = selected;
    }
}
