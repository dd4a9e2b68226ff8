/*
 * Shows a school's class types as rows, inflating item_school_class and filling name, price,
 * remarks and a struck-through market price from each entry. The name and the price each appear in
 * two views. A set click listener receives the row position and the class type id.
 */
package org.jy.driving.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.db_module.SchoolModule;

/**
 * 班型的adapter
 */

public class ClassTypeAdapter extends BaseRVAdapter<ClassTypeAdapter.ClassTypeVH, SchoolModule.ClassTypesBean> {
    @Override
    public ClassTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_class, parent, false);
        return new ClassTypeVH(view);
    }

    @Override
    public void onBindViewHolder(ClassTypeVH holder, int position) {
        final SchoolModule.ClassTypesBean bean = mData.get(position);
        // The train type and class name are joined without a space; type A and name B give AB.
        holder.mClassTypeName.setText(bean.getTrainType() + bean.getName());
        // The price is appended after the yuan sign as it is, so a price of 1200 shows as ￥1200.
        holder.mClassTypePrice.setText("￥" + bean.getPrice());
        holder.mClassTypeName2.setText(bean.getTrainType() + bean.getName());
        holder.mClassTypeRemarks.setText(bean.getRemarks());
        // Remarks are hidden when empty and shown otherwise, so a recycled holder gets the right
        // visibility for each row.
        if (bean.getRemarks() == null || bean.getRemarks().isEmpty()) {
            holder.mClassTypeRemarks.setVisibility(View.GONE);
        } else {
            holder.mClassTypeRemarks.setVisibility(View.VISIBLE);
        }
        holder.mClassTypePrice2.setText("￥" + bean.getPrice());
        holder.mClassTypeMarketPrice.setText("市场价：￥"+bean.getMarketPrice());
        // ORs the strike-through flag into the existing paint flags, so other flags stay set; the
        // flag is only ever added, so it stays on every reuse of the holder.
        holder.mClassTypeMarketPrice.getPaint().setFlags(holder.mClassTypeMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener gets the class type id first, which opens its detail.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(position, bean.getId()));
        }
    }

    static class ClassTypeVH extends RecyclerView.ViewHolder {

        @BindView(R.id.class_type_name)
        TextView mClassTypeName;
        @BindView(R.id.class_type_price)
        TextView mClassTypePrice;
        @BindView(R.id.class_type_name2)
        TextView mClassTypeName2;
        @BindView(R.id.class_type_apply)
        TextView mClassTypeApply;
        @BindView(R.id.class_type_remarks)
        TextView mClassTypeRemarks;
        @BindView(R.id.class_type_price2)
        TextView mClassTypePrice2;
        @BindView(R.id.class_type_market_price)
        TextView mClassTypeMarketPrice;

        public ClassTypeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
