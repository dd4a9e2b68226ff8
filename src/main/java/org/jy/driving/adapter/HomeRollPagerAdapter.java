/*
 * Supplies pages for a looping advertisement banner from a list of ad entries. getRealCount gives
 * the looping base class the number of distinct pages. getView builds a new full-size image view
 * for each page and fills it from the entry's image URL.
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
import org.jy.driving.module.db_module.AdvsModule;

/**
 * description : 首页广告滚动栏Adapter
 */

public class HomeRollPagerAdapter extends LoopPagerAdapter {

    private List<AdvsModule> mData;

    /**
     * The list is stored by reference, so later calls see any changes made to it after
     * construction.
     */
    public HomeRollPagerAdapter(RollPagerView viewPager, List<AdvsModule> data) {
        super(viewPager);
        mData = data;
    }

    /**
     * A page with no image URL returns a view showing only the background colour.
     */
    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.bg_color));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The list is checked for null before it is indexed. A null list or a null image leaves a
        // page with only the background colour.
        if (mData!=null&&mData.get(position).getImage()!=null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), view, mData.get(position).getImage());
        }
        return view;
    }


    @Override
    public int getRealCount() {
        // A null list counts as zero pages.
        return mData == null ? 0 : mData.size();
    }
}
