package cn.soltevel.sharylibrary.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holds one item view; the subclass's constructor carries its layout in {@link Layout}.
 */
public abstract class BaseViewHolder<T> {

    public BaseViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindViewHolder(View view, T data);
}
