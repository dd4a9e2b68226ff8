/*
 * Supplies pages for a looping RollPagerView. Each page is a new full-size ImageView, stretched to
 * fit, with a background colour and a picture loaded from the banner's image URL. getRealCount
 * reports the true number of banners, or zero for a null list, and the looping base adapter works
 * from that count.
 */
package org.jy.driving.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.talrator.img.ImageLoaderProxy;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.NewsBannerModule;

public class NewsBannerAdapter extends LoopPagerAdapter {

    private List<NewsBannerModule> mData;

    public NewsBannerAdapter(RollPagerView viewPager, List<NewsBannerModule> data) {
        super(viewPager);
        this.mData = data;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());

        view.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.bg_color));
        // A null list or a null URL leaves the page without a picture.
        if (mData != null && mData.get(position).getImageUrl() != null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), view, mData.get(position).getImageUrl());
        }
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // -1 is MATCH_PARENT for both width and height, so the picture fills the whole page.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));


        return view;
    }

    @Override
    public int getRealCount() {

        return mData == null ? 0 : mData.size();
    }
}
