/*
 * Looks up each view of the confirm-order layout by id, stores it in the matching field of the
 * activity, and hooks the pay-method row, the send-order button and the install row to the
 * activity's OnClick. The constructor does all lookups in one pass and keeps the three clickable
 * views. unbind then clears every field and detaches those listeners. Construct it once after the
 * layout is set, and call unbind at most once.
 */
package com.synolix.dyspuser.ui.goodscenter.confirmgoodorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.widget.AmountView;

public class ConfirmGoodOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ConfirmGoodOrderActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View rlChoosePayView;
  private View confirmGoodSendOrderBtnView;
  private View rlConfirmInstallView;

  @UiThread
  public ConfirmGoodOrderActivity_ViewBinding(ConfirmGoodOrderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set, since each lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmGoodOrderActivity_ViewBinding(final ConfirmGoodOrderActivity target,
                                              View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.showGoodTopImg = Utils.findRequiredViewAsType(source, R.id.show_good_top_img, "field 'showGoodTopImg'", ImageView.class);
    target.showGoodTopName = Utils.findRequiredViewAsType(source, R.id.show_good_top_name, "field 'showGoodTopName'", TextView.class);
    target.showGoodTopType = Utils.findRequiredViewAsType(source, R.id.show_good_top_type, "field 'showGoodTopType'", TextView.class);
    target.showGoodTopPrice = Utils.findRequiredViewAsType(source, R.id.show_good_top_price, "field 'showGoodTopPrice'", TextView.class);
    target.showGoodTopCount = Utils.findRequiredViewAsType(source, R.id.show_good_top_count, "field 'showGoodTopCount'", TextView.class);
    target.confirmGoodAmount = Utils.findRequiredViewAsType(source, R.id.confirm_good_amount, "field 'confirmGoodAmount'", AmountView.class);
    target.confirmGoodContact = Utils.findRequiredViewAsType(source, R.id.confirm_good_contact, "field 'confirmGoodContact'", EditText.class);
    target.confirmGoodPhoneNum = Utils.findRequiredViewAsType(source, R.id.confirm_good_phone_num, "field 'confirmGoodPhoneNum'", EditText.class);
    target.confirmGoodAddress = Utils.findRequiredViewAsType(source, R.id.confirm_good_address, "field 'confirmGoodAddress'", EditText.class);
    target.ivIconCalendar = Utils.findRequiredViewAsType(source, R.id.iv_icon_calendar, "field 'ivIconCalendar'", ImageView.class);
    target.confirmGoodBuyMsg = Utils.findRequiredViewAsType(source, R.id.confirm_good_buy_msg, "field 'confirmGoodBuyMsg'", EditText.class);
    // Clickable views are fetched untyped and then cast for the field, because the untyped
    // reference is also the one that gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.rl_choose_pay, "field 'rlChoosePay' and method 'OnClick'");
    target.rlChoosePay = Utils.castView(view, R.id.rl_choose_pay, "field 'rlChoosePay'", RelativeLayout.class);
    rlChoosePayView = view;
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share the activity's single OnClick, which receives the view
        // that was tapped.
        target.OnClick(clicked);
      }
    });
    target.goodTotalPrice = Utils.findRequiredViewAsType(source, R.id.good_total_price, "field 'goodTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_good_send_order_btn, "field 'confirmGoodSendOrderBtn' and method 'OnClick'");
    target.confirmGoodSendOrderBtn = Utils.castView(view, R.id.confirm_good_send_order_btn, "field 'confirmGoodSendOrderBtn'", TextView.class);
    confirmGoodSendOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.rl_confirm_install, "field 'rlConfirmInstall' and method 'OnClick'");
    target.rlConfirmInstall = Utils.castView(view, R.id.rl_confirm_install, "field 'rlConfirmInstall'", RelativeLayout.class);
    rlConfirmInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.confirmChoosePay = Utils.findRequiredViewAsType(source, R.id.confirm_choose_pay, "field 'confirmChoosePay'", TextView.class);
    target.confirmGoodDate = Utils.findRequiredViewAsType(source, R.id.confirm_good_date, "field 'confirmGoodDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before anything else, so a second call to unbind hits the
    // check below and throws instead of clearing again.
    ConfirmGoodOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.showGoodTopImg = null;
    target.showGoodTopName = null;
    target.showGoodTopType = null;
    target.showGoodTopPrice = null;
    target.showGoodTopCount = null;
    target.confirmGoodAmount = null;
    target.confirmGoodContact = null;
    target.confirmGoodPhoneNum = null;
    target.confirmGoodAddress = null;
    target.ivIconCalendar = null;
    target.confirmGoodBuyMsg = null;
    target.rlChoosePay = null;
    target.goodTotalPrice = null;
    target.confirmGoodSendOrderBtn = null;
    target.viewLine = null;
    target.rlConfirmInstall = null;
    target.confirmChoosePay = null;
    target.confirmGoodDate = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity, which
    // would otherwise stay reachable from these views.
    rlChoosePayView.setOnClickListener(null);
    rlChoosePayView = null;
    confirmGoodSendOrderBtnView.setOnClickListener(null);
    confirmGoodSendOrderBtnView = null;
    rlConfirmInstallView.setOnClickListener(null);
    rlConfirmInstallView = null;
  }
}
