/*
 * Hosts a two-page swipeable pager, with a pairing page and an IM conversation list, kept in step
 * with a two-button radio group, and shows an unread-message badge. initView adds the pages in a
 * fixed order, so page index 0 is the pair fragment and index 1 the conversation fragment; both
 * the radio listener and the page listener rely on this. The badge is filled from the IM kit's
 * conversation service at setup and again in onRestart. Between those, it follows counts pushed on
 * the chat_message_unread event.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.adapter.FragmentAdapter;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.autochat.fragment.PairFragment;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.util.Util;
import cn.soltevel.sharylibrary.view.SwipeViewPager;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;

import rx.functions.Action1;

public class PairChatActivity extends BaseActivity {

  private static final String TAG = "PairChatActivity";

  @Bind(R.id.img_circle)
  ImageView mImgCircle;

  @Bind(R.id.view_pager)
  SwipeViewPager mSwipeViewPager;

  @Bind(R.id.radio_group)
  RadioGroup mRadioGroup;

  @Bind(R.id.rl_badge0)
  RelativeLayout mRlBadge0;
  @Bind(R.id.img_badge0)
  ImageView mImgBadge0;
  @Bind(R.id.tv_badge0)
  TextView mTvBadge0;


  @Bind(R.id.rl_badge)
  RelativeLayout mRlBadge;
  @Bind(R.id.img_badge)
  ImageView mImgBadge;
  @Bind(R.id.tv_badge)
  TextView mTvBadge;

  @Override
  public int getLayoutId() {
    return R.layout.activity_pair_chat;
  }

  @Override
  public void initView() {
    Fragment pairFragment = new PairFragment();
    YWIMKit ywimKit = MyApplication.getMyApplicationInstance().getIMKit();
    // Stays null when the application has no IM kit, and is still added as the second page.
    Fragment conversationFragment = null;
    if (ywimKit != null) {
      conversationFragment = ywimKit.getConversationFragment();
    }
    mSwipeViewPager.setSwipeEnable(true);
    FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
    adapter.addFragment(pairFragment);
    adapter.addFragment(conversationFragment);
    mSwipeViewPager.setAdapter(adapter);
    // The listener is attached before the first button is checked, so checking it goes through the
    // listener, which selects page 0 and resets the first badge.
    mRadioGroup.setOnCheckedChangeListener(radioGroupListener);
    ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
    mSwipeViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

      // With no IM kit, the badge is set from a count of 0 rather than left in its layout state.
      YWIMKit imKit = MyApplication.getMyApplicationInstance().getIMKit();
      if (imKit != null) {
          IYWConversationService conversationService = imKit.getConversationService();
          int totalUnreadCount = conversationService.getAllUnreadCount();
          Util.setUnread(this, mRlBadge, mTvBadge, mImgBadge, totalUnreadCount, 1);
      } else {
          Util.setUnread(this, mRlBadge, mTvBadge, mImgBadge, 0, 1);
      }
  }

  @Override
  protected void initData() {
    super.initData();
    // Keeps the conversation badge current while the activity is alive; the handler receives the
    // new total as an Integer.
    rxManage.on("chat_message_unread", new Action1<Integer>() {
      @Override
      public void call(Integer unReadCount) {
        Util.setUnread(PairChatActivity.this, mRlBadge, mTvBadge, mImgBadge, unReadCount, 1);
      }
    });
  }

  /**
   * Maps each radio button to a fixed page index. smoothScroll is false, so the switch is
   * immediate. Selecting the pair tab also zeroes the first badge.
   */
  RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      switch (checkedId) {
        case R.id.rb_pair:
          Util.setUnread(PairChatActivity.this, mRlBadge0, mTvBadge0, mImgBadge0, 0, 1);
          if (mSwipeViewPager != null) {
            mSwipeViewPager.setCurrentItem(0, false);
          }

          break;
        case R.id.rb_conversation:
          if (mSwipeViewPager != null) {
            mSwipeViewPager.setCurrentItem(1, false);
          }

          break;
      }
    }
  };

  @OnClick({R.id.img_back, R.id.img_guide})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.img_guide:
        startActivity(new Intent(this, GuideActivity.class));
        break;
      case R.id.img_back:
        finish();
        break;
    }
  }

  /**
   * Syncs in the other direction. A swipe to page 1 checks rb_conversation, whose listener asks
   * for page 1 again. RadioGroup.check ignores an id that is already checked, so the exchange
   * stops there.
   */
  private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      if (position == 0) {
        mRadioGroup.check(R.id.rb_pair);
      } else if (position == 1) {
        mRadioGroup.check(R.id.rb_conversation);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  }

  /**
   * Rereads the total unread count each time the activity comes back from being stopped, which
   * covers messages counted while another screen was in front.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
      YWIMKit imKit = MyApplication.getMyApplicationInstance().getIMKit();
      if (imKit != null) {
          IYWConversationService conversationService = imKit.getConversationService();
          int totalUnreadCount = conversationService.getAllUnreadCount();
          Util.setUnread(this, mRlBadge, mTvBadge, mImgBadge, totalUnreadCount, 1);
      } else {
          Util.setUnread(this, mRlBadge, mTvBadge, mImgBadge, 0, 1);
      }
  }
}
