/*
 * Fills the home list with institution rows from the base adapter's data list: logo, short name,
 * rating as stars and as text, address, price and distance. Row clicks are forwarded, with the row
 * position and the institution code, to the listener held by the base adapter.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.InstitutionModule;

/**
 * description : 首页列表Adapter
 */

public class HomeAdapter extends BaseRVAdapter<HomeAdapter.HomeVH, InstitutionModule> {
    @Override
    public HomeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new HomeVH(view);
    }

    @Override
    public void onBindViewHolder(HomeVH holder, int position) {
        final InstitutionModule dataBean = mData.get(position);
        // A null logo sets the placeholder drawable directly. Otherwise the same drawable is
        // passed to the loader along with the logo URL.
        if (dataBean.getLogo()!=null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), holder.mHomeItemLogo, dataBean.getLogo(),R.drawable.shop_icon);
        }else {
            holder.mHomeItemLogo.setImageResource(R.drawable.shop_icon);
        }
        holder.mHomeItemName.setText(dataBean.getShortName());
        holder.mHomeItemStar.setRating(dataBean.getOverAll());
        // Keeps the first three characters of the rating's string form, so 4.25 reads as 4.2 and
        // 5.0 stays 5.0.
        holder.mHomeItemOvalAll.setText(String.valueOf(dataBean.getOverAll()).substring(0, 3));
        holder.mHomeItemAddress.setText(dataBean.getAddress());
        // The price "面议" is shown as it is, and any other price gets a yuan sign prefix; for
        // example, 200 becomes ¥200. The price must not be null.
        if (dataBean.getPrice().equals("面议")) {
            holder.mHomeItemPrice.setText(dataBean.getPrice());
        }else {
            holder.mHomeItemPrice.setText("¥"+dataBean.getPrice());
        }
        // Distance gets a km suffix, so 3.2 becomes 3.2km. A null distance leaves the text
        // unchanged.
        if (dataBean.getDistance()!=null) {
            holder.mHomeItemDistance.setText(dataBean.getDistance()+"km");
        }
        // The listener is read at bind time, so rows bound before it is set get no click handler
        // until they are bound again.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(position,dataBean.getInscode()));
        }
    }


    static class HomeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.home_item_logo)
        ImageView mHomeItemLogo;
        @BindView(R.id.home_item_name)
        TextView mHomeItemName;
        @BindView(R.id.home_item_star)
        RatingBar mHomeItemStar;
        @BindView(R.id.home_item_oval_all)
        TextView mHomeItemOvalAll;
        @BindView(R.id.home_item_address)
        TextView mHomeItemAddress;
        @BindView(R.id.home_item_price)
        TextView mHomeItemPrice;
        @BindView(R.id.home_item_distance)
        TextView mHomeItemDistance;

        public HomeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
