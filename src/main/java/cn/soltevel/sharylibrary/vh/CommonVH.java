/*
 * Implements the view-holder pattern for an adapter's getView. get inflates a new row only when no
 * recycled view is passed, and the constructor stores the holder in that row's tag. A recycled
 * view instead gives its holder back from the tag. getView then looks each child id up once and
 * caches it for later calls.
 */
package cn.soltevel.sharylibrary.vh;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row's holder, kept in its view's tag; looked-up child views are cached.
 */
public class CommonVH {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonVH(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get relies on this tag, so every convertView passed to get must have been made here.
        mConvertView.setTag(this);
    }

    public static CommonVH get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonVH(context, parent, layoutId);
        }
        return (CommonVH) convertView.getTag();
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not found stores null, so that id is searched again on every later
            // call.
            mViews.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
