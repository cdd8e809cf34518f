/*
 * Keeps an adapter's rows in its own list: the constructor and setItems replace them and addItems
 * appends. Both end with notifyDataSetChanged so the list redraws.
 */
package cn.soltevel.autochat.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter holding the rows in mDatas. Subclasses write getView only.
 */
public abstract class CommonListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public CommonListViewAdapter(Context context, List<T> list) {
        mContext = context;
        setItems(list);
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setItems(List<T> list) {
        mDatas.clear();
        addItems(list);
    }

    /**
     * A null list appends nothing but still notifies the view.
     */
    public void addItems(List<T> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a slot, not a row, and it changes when rows are
        // replaced.
        return position;
    }
}
