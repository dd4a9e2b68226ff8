/*
 * Shows sign entries as rows with a picture, name and remark, inflating item_learn_icon_big for
 * each holder and filling it from the list kept by BaseRVAdapter. The picture is read from the
 * app's assets through a path built from the entry's picture value. No click listener is attached
 * to these rows.
 */
package org.jy.driving.adapter;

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
import org.jy.driving.util.ImageAssetsUtil;

/**
 * 大图标的学习适配器
 */

public class BigIconAdapter extends BaseRVAdapter<BigIconAdapter.BigIconVH, SignsDetailModule> {
    @Override
    public BigIconVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learn_icon_big, parent, false);
        return new BigIconVH(view);
    }

    @Override
    public void onBindViewHolder(BigIconVH holder, int position) {
        final SignsDetailModule module = mData.get(position);
        holder.mBigIconItemName.setText(module.getName());
        holder.mBigIconItemRemark.setText(module.getRemark());
        // For a picture value of p, the loaded asset path is webp_v2/p.webp, so the value must
        // carry no folder or extension of its own.
        ImageAssetsUtil.loadAssetsImg(holder.mBigIconItemPic, "webp_v2/" + module.getPicture() + ".webp");
    }

    static class BigIconVH extends RecyclerView.ViewHolder {

        @BindView(R.id.big_icon_item_pic)
        ImageView mBigIconItemPic;
        @BindView(R.id.big_icon_item_name)
        TextView mBigIconItemName;
        @BindView(R.id.big_icon_item_remark)
        TextView mBigIconItemRemark;

        public BigIconVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
