/*
 * Binds each SignsModule in a list to a card showing its name, its picture count, an optional
 * arrow and a nested four-column grid of preview images. onCreateViewHolder inflates the card and
 * the holder binds its views. onBindViewHolder then fills them and splits the comma-separated
 * preview string into image names for a fresh LearnIconItemAdapter. Clicks on both the card and
 * the grid go to the shared listener with the row's id and name.
 */
package org.jy.driving.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.module.sqlite_module.SignsModule;
import org.jy.driving.util.LogUtil;

public class LearnIconAdapter extends BaseRVAdapter<LearnIconAdapter.LearnIconVH, SignsModule> {
    private Context mContext;

    @Override
    public LearnIconVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_learn_icon, viewGroup, false);
        return new LearnIconVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LearnIconVH learnIconVH, int position) {
        SignsModule signsModule = mData.get(position);
        LogUtil.d("TAGId",signsModule.getId()+"");
        // Ids above 100 lose the arrow; all others lose the count's compound drawable. Each
        // branch restores the other view, so a recycled holder does not keep an earlier bind's state.
        if (signsModule.getId() > 100) {
            //id 大于 100 时隐藏右箭头
            learnIconVH.mItemLearnIconArrow.setVisibility(View.GONE);
            // mNumDrawables holds the drawables the layout gave the count text, so this puts them
            // back after an earlier bind of the same holder cleared them.
            Drawable[] d = learnIconVH.mNumDrawables;
            learnIconVH.mItemLearnIconNum.setCompoundDrawables(d[0], d[1], d[2], d[3]);
        } else {
            learnIconVH.mItemLearnIconArrow.setVisibility(View.VISIBLE);
            //清除数量文字旁的图标
            learnIconVH.mItemLearnIconNum.setCompoundDrawables(null, null, null, null);
        }
        learnIconVH.mItemLearnIconName.setText(signsModule.getName());
        learnIconVH.mItemLearnIconNum.setText(signsModule.getPicture_num() + "张图片 ");
        // A new GridLayoutManager and a new inner adapter are set on every bind, so a recycled
        // holder's grid shows only this row's images.
        learnIconVH.mItemLearnIconRv.setLayoutManager(new GridLayoutManager(learnIconVH.mItemLearnIconRv.getContext(), 4));

        LearnIconItemAdapter learnIconItemAdapter = new LearnIconItemAdapter();

        ArrayList<String> imgs = new ArrayList<>();

        // Without a comma the whole string becomes one name: "a,b" gives [a, b], while "a" gives
        // [a].
        if (signsModule.getPre_pitcure().contains(",")) {
            String[] uris = signsModule.getPre_pitcure().split(",");
            for (String uri : uris) {
                imgs.add(uri);
            }
        } else {
            imgs.add(signsModule.getPre_pitcure());
        }
        learnIconItemAdapter.setData(imgs);
        learnIconVH.mItemLearnIconRv.setAdapter(learnIconItemAdapter);
        //禁止滑动
        learnIconVH.mItemLearnIconRv.setNestedScrollingEnabled(false);
        // Both click paths report this row's id and name, never the adapter position.
        if (mOnItemClickListener != null) {
            learnIconVH.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(signsModule.getId(), signsModule.getName()));
        }
        // The inner adapter's click arguments are ignored. The outer listener is read when the
        // click happens, so it may be set after binding.
        learnIconItemAdapter.setOnItemClickListener((itemPosition, args) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(signsModule.getId(), signsModule.getName());
            }
        });
    }


    static class LearnIconVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_learn_icon_name)
        TextView mItemLearnIconName;
        @BindView(R.id.item_learn_icon_num)
        TextView mItemLearnIconNum;
        @BindView(R.id.item_learn_icon_rv)
        RecyclerView mItemLearnIconRv;
        @BindView(R.id.item_learn_icon_arrow)
        ImageView mItemLearnIconArrow;
        /**
         * Captured once in the constructor, right after the views are bound, so it keeps the
         * layout's drawables even after a bind sets them to null.
         */
        private final Drawable[] mNumDrawables;

        public LearnIconVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mNumDrawables = mItemLearnIconNum.getCompoundDrawables();
        }
    }
}
