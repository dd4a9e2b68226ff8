/*
 * Supplies full-size image pages to a looping RollPagerView from a list of URL strings. Each page
 * is a new ImageView that fills the container and is loaded through ImageLoaderProxy. getRealCount
 * reports the list length as the real page count, with a null list giving zero.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.talrator.img.ImageLoaderProxy;

import java.util.List;

import org.jy.driving.app.BaseApplication;

/**
 * RollPagerView的Adapter,加载大图
 */

public class BigImageRollPagerAdapter extends LoopPagerAdapter {

    private List<String> mData;

    public BigImageRollPagerAdapter(RollPagerView viewPager, List<String> data) {
        super(viewPager);
        this.mData = data;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A missing list or a null URL at this position leaves the page without a picture.
        if (mData == null || mData.get(position) == null) {
            return view;
        }
        // The application instance, not the container's context, is passed as the context for
        // loading.
        ImageLoaderProxy.loadImage(BaseApplication.getInstance(), view, mData.get(position));
        return view;
    }

    @Override
    public int getRealCount() {
        return mData == null ? 0 : mData.size();
    }
}
