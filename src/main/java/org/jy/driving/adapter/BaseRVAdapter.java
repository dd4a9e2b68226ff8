/*
 * Holds the list behind a RecyclerView adapter and reports its size as the item count. It removes
 * rows and sends change notifications. Subclasses read mData and mOnItemClickListener in their
 * bind code to fill rows and attach click handlers. DiffCallback compares two lists for DiffUtil:
 * items count as the same by equals, and contents count as the same when their hash codes are
 * equal.
 */
package org.jy.driving.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 最基础通用的recyclerViewAdapter
 */

public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder, DataType> extends RecyclerView.Adapter<VH> {

    /**
     * The list is stored by reference, so a list the caller changes later shows those changes in
     * the adapter once it is notified.
     */
    protected List<DataType> mData;
    protected OnItemClickListener mOnItemClickListener;

    public void setData(List<DataType> data) {
        mData = data;
    }

    public List<DataType> getData() {
        return mData;
    }

    public void addAll(List<DataType> data) {
        this.mData.addAll(data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 简单删除一项
     *
     * @param position
     */
    public void removeItem(int position) {
        // Positions at or past the end are ignored; with three items, removeItem(3) does nothing
        // while removeItem(2) removes the last row.
        if (mData.size() > position) {
            mData.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed position on, so rows below it are bound again with
            // their shifted positions.
            notifyItemRangeChanged(position, mData.size());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object... objects);
    }

    /**
     * 比较新旧数据列表的DiffUtil回调
     */
    public static class DiffCallback<T> extends DiffUtil.Callback {

        List<?> oldDataBeanList;
        List<?> newDataBeanList;

        public DiffCallback(List<?> oldDataBeanList, List<?> newDataBeanList) {
            this.newDataBeanList = newDataBeanList;
            this.oldDataBeanList = oldDataBeanList;
        }

        @Override
        public int getOldListSize() {
            return oldDataBeanList == null ? 0 : oldDataBeanList.size();
        }

        @Override
        public int getNewListSize() {
            return newDataBeanList == null ? 0 : newDataBeanList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldDataBeanList.get(oldItemPosition).equals(newDataBeanList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldDataBeanList.get(oldItemPosition).hashCode() == newDataBeanList.get(newItemPosition).hashCode();
        }
    }
}
