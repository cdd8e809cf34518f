/*
 * A list footer row built from the item_list_more layout. Its two views are filled in by field
 * binding, and it shows either a loading state or an end-of-list state.
 */
package cn.soltevel.autochat.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.base.BaseViewHolder;
import cn.soltevel.sharylibrary.base.Layout;

public class DefaultFooterVH extends BaseViewHolder<Object> {

    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_state)
    TextView tvState;

    @Layout(R.layout.item_list_more)
    public DefaultFooterVH(View v) {
        super(v);
    }

    @Override
    public void onBindViewHolder(View view, Object data) {
        // Non-null data of any type shows "正在加载" with the progress bar visible. Null shows "没有更多"
        // and hides the bar with GONE, so it takes no space.
        boolean hasData = !(data == null);
        tvState.setText(hasData ? "正在加载" : "没有更多");
        progress.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }
}
