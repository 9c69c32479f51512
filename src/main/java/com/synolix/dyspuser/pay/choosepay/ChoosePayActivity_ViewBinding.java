/*
 * Binds ChoosePayActivity's view fields and its confirm-button click to views found under a root
 * view, and reverses that in unbind. Each lookup throws if the view is missing or of the wrong
 * type, so the layout must contain every listed ID. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.synolix.dyspuser.pay.choosepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class ChoosePayActivity_ViewBinding implements Unbinder {
  private ChoosePayActivity target;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  private View view2131297305;

  @UiThread
  public ChoosePayActivity_ViewBinding(ChoosePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayActivity_ViewBinding(final ChoosePayActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.payCashBtn = Utils.findRequiredViewAsType(source, R.id.pay_cash_btn, "field 'payCashBtn'", RadioButton.class);
    target.payWxBtn = Utils.findRequiredViewAsType(source, R.id.pay_wx_btn, "field 'payWxBtn'", RadioButton.class);
    target.payAlipayBtn = Utils.findRequiredViewAsType(source, R.id.pay_alipay_btn, "field 'payAlipayBtn'", RadioButton.class);
    target.payRadiogroup = Utils.findRequiredViewAsType(source, R.id.pay_radiogroup, "field 'payRadiogroup'", RadioGroup.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.pay_confirm_btn, "field 'payConfirmBtn' and method 'OnClick'");
    target.payConfirmBtn = Utils.castView(view, R.id.pay_confirm_btn, "field 'payConfirmBtn'", TextView.class);
    view2131297305 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap starts only one payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.belowCashLine = Utils.findRequiredView(source, R.id.below_cash_line, "field 'belowCashLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePayActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.payPrice = null;
    target.payCashBtn = null;
    target.payWxBtn = null;
    target.payAlipayBtn = null;
    target.payRadiogroup = null;
    target.payConfirmBtn = null;
    target.belowCashLine = null;

    // Removing the listener drops the button's reference to the activity.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
  }
}
