/*
 * Binds the order screen's five text views and its pay layout into OrderActivity's fields, and
 * sends taps on back and tv_pay to the activity's click method. unbind clears those six fields.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.soltevel.autochat.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each display view is first found as a required view and then cast to the field's declared
    // type. A missing id stops binding with an error that names the field.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'mTvGold'");
    target.mTvGold = finder.castView(view, R.id.tv_gold, "field 'mTvGold'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // mLayoutPay is bound so that initView and the payment handler can hide it once the order
    // counts as paid.
    view = finder.findRequiredView(source, R.id.layout_pay, "field 'mLayoutPay'");
    target.mLayoutPay = finder.castView(view, R.id.layout_pay, "field 'mLayoutPay'");
    // back and tv_pay get only tap listeners. The tv_pay tap starts the payment flow in
    // OrderActivity.click.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the six view fields are cleared; the listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvCode = null;
    target.mTvGold = null;
    target.mTvPrice = null;
    target.mTvStatus = null;
    target.mLayoutPay = null;
  }
}
