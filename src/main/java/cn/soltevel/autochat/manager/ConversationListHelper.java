/*
 * Customizes the IM kit's conversation list screen. The kit calls these overrides to get a title
 * bar view, a text view shown when there are no conversations, and the list's background. No state
 * is kept, so each call builds or returns a fresh value.
 */
package cn.soltevel.autochat.manager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soltevel.autochat.R;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

public class ConversationListHelper extends IMConversationListUI {

    private static final String TAG = "ConversationListHelper";

    /**
     * 构造函数中pc参数请勿修改
     *
     * @param pc
     */
    public ConversationListHelper(Pointcut pc) {
        super(pc);
    }

    @Override
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        // Inflating against a throwaway LinearLayout with attachToRoot false resolves the root's
        // layout params without adding the view to any parent, so the kit can place it itself.
        return inflater.inflate(R.layout.view_conversation_title, new LinearLayout(context), false);
    }

    @Override
    public View getCustomEmptyViewInConversationUI(Context context) {
        //如果没有会话，显示的内容
        TextView tv = new TextView(context);
        tv.setText("没有私信");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(context.getResources().getColor(R.color.black));
        return tv;
    }

    @Override
    public int getCustomBackgroundResId() {
        // This is a color resource id, not a resolved color value.
        return R.color.white;
    }
}
