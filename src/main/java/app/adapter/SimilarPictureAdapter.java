/*
 * Feeds similar-picture groups to PictureGroupAdapter: a group's imageTime becomes the day label,
 * and each picture's imageUrl is the file path decoded into a thumbnail.
 */
package app.adapter;

import android.content.Context;

import app.model.picture.SimilarPictureBean;

import java.util.List;

/**
 * 相似图片, by day
 */
public class SimilarPictureAdapter extends PictureGroupAdapter<SimilarPictureBean, SimilarPictureBean.SimilarImageUrlBean> {

    public SimilarPictureAdapter(Context context, List<SimilarPictureBean> groups) {
        super(context, groups);
    }

    @Override
    public String getDay(SimilarPictureBean group) {
        return group.imageTime;
    }

    @Override
    public List<SimilarPictureBean.SimilarImageUrlBean> getPictures(SimilarPictureBean group) {
        return group.imageUrlBeans;
    }

    @Override
    public String getUrl(SimilarPictureBean.SimilarImageUrlBean picture) {
        return picture.imageUrl;
    }

    @Override
    public Boolean getSelected(SimilarPictureBean.SimilarImageUrlBean picture) {
        return picture.selected;
    }

    @Override
    public void setSelected(SimilarPictureBean.SimilarImageUrlBean picture, Boolean selected) {
        // Writes straight into the bean, so the selection survives rebinding and can be read back
        // from the same groups list.
        picture.selected = selected;
    }
}
