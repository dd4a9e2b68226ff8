/*
 * Binds SignsDetailModule rows to inflated item views that show an asset image and a name.
 * onCreateViewHolder inflates the row layout and, for one specific tag string, enlarges the image;
 * onBindViewHolder loads the picture from assets and connects clicks to the shared item listener.
 * The tag set through setTag is state read when holders are created, so it must be set before the
 * list creates its holders.
 */
package org.jy.driving.ui.adapter;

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
    static class MidIconVH extends RecyclerView.ViewHolder {
        @BindView(R.id.mid_icon_item_img)
        ImageView mMidIconItemImg;
        @BindView(R.id.mid_icon_item_des)
        TextView mMidIconItemDes;

        public MidIconVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Empty by default, so no holder gets the enlarged image unless setTag is called with the
     * matching string.
     */
    private String tag = "";

    public void setTag(String tag){
        this.tag = tag;
    }


    @Override
    public void onBindViewHolder(MidIconVH holder, final int position) {
        SignsDetailModule module = mData.get(position);
        // Builds the asset path from the module's picture name; for example, picture "p12" loads
        // "webp_v2/p12.webp".
        ImageAssetsUtil.loadAssetsImg(holder.mMidIconItemImg,"webp_v2/"+module.getPicture() + ".webp");
        holder.mMidIconItemDes.setText(module.getName());
        // The listener is checked at bind time: rows bound while it is null get no click handler,
        // and a recycled holder keeps whatever handler it was given last.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(v->{
                // Only the position passed to this bind is reported; no payload is sent.
                mOnItemClickListener.onItemClick(position);
            });
        }
    }

    @Override
    public MidIconVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learn_icon_mid,parent,false);
        MidIconVH holder = new MidIconVH(itemView);
        // This runs once per created holder, so changing the tag afterwards does not resize
        // holders that already exist.
        if(tag.equals("交通事故责任认定详细图解")){
            ViewGroup.LayoutParams layoutParams = holder.mMidIconItemImg.getLayoutParams();
            // Width and height both become 140 converted by DensityUtil.dip2px for the item's
            // context, which makes the image square.
            layoutParams.width = DensityUtil.dip2px(holder.itemView.getContext(),140);
            layoutParams.height = DensityUtil.dip2px(holder.itemView.getContext(),140);
            holder.mMidIconItemImg.setLayoutParams(layoutParams);
        }
        return holder;
    }

}
