/*
 * Lists SignsDetailModule entries as an icon loaded from assets above its name text, and reports
 * clicks by position. A tag string set through setTag decides the icon size: onCreateViewHolder
 * enlarges the image for one specific tag value. setTag therefore has to be called before the
 * first holders are created for the size to take effect.
 */
package org.jy.driving.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.util.DensityUtil;
import org.jy.driving.util.ImageAssetsUtil;

public class MidIconAdapter extends BaseRVAdapter<MidIconAdapter.MidIconVH, SignsDetailModule> {
    /**
     * Starts empty, so the equals check in onCreateViewHolder works when setTag is never called.
     * setTag must not receive null, since that check calls equals on it.
     */
    private String tag = "";

    @Override
    public MidIconVH onCreateViewHolder( ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_learn_icon_mid, viewGroup, false);
        MidIconVH midIconVH = new MidIconVH(view);
        if (tag.equals("交通事故责任认定详细图解")) {
            ViewGroup.LayoutParams layoutParams = midIconVH.mMidIconItemImg.getLayoutParams();
            // 140 dp is converted to pixels with the item view's context, and both sides get the
            // same value, which gives a square icon.
            layoutParams.width = DensityUtil.dip2px(midIconVH.itemView.getContext(), 140);
            layoutParams.height = DensityUtil.dip2px(midIconVH.itemView.getContext(), 140);
            midIconVH.mMidIconItemImg.setLayoutParams(layoutParams);
        }
        return midIconVH;
    }

    @Override
    public void onBindViewHolder( MidIconVH midIconVH, int position) {
        SignsDetailModule signsDetailModule = mData.get(position);
        //图标
        ImageAssetsUtil.loadAssetsImg(midIconVH.mMidIconItemImg, "webp_v2/" + signsDetailModule.getPicture() + ".webp");
        //图标下方描述文字
        midIconVH.mMidIconItemDes.setText(signsDetailModule.getName());
        if (mOnItemClickListener != null) {
            midIconVH.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(position));
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    static class MidIconVH extends RecyclerView.ViewHolder {
        @BindView(R.id.mid_icon_item_img)
        ImageView mMidIconItemImg;
        @BindView(R.id.mid_icon_item_des)
        TextView mMidIconItemDes;

        public MidIconVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
