// Stand-in for the Alibaba IM SDK (not served on Maven Central): the base of its two pages, the chat and the
// conversation list, each a scrolling list that is redrawn (run) while shown whenever the kit's messages change.
package com.alibaba.mobileim;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

abstract class IMPageFragment extends Fragment implements Runnable {

    YWIMKit mKit;
    LinearLayout mList;

    /** A vertical root holding the scrolling list; the kit is the page's account's. */
    LinearLayout page() {
        mKit = YWAPI.getIMKitInstance(getArguments().getString("user"), getArguments().getString("app_key"));
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.setFillViewport(true);
        mList = new LinearLayout(getActivity());
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mKit.getConversationService().observe(this, true);
        run();
    }

    @Override
    public void onPause() {
        super.onPause();
        mKit.getConversationService().observe(this, false);
    }
}
