/*
 * Connects RepairOrderActivity's @BindView fields to views in its layout and routes send-button
 * clicks to the activity's OnClick method. unbind reverses both, nulling the fields and detaching
 * the listener.
 */
package com.synolix.dyspuser.ui.manager.repairorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class RepairOrderActivity_ViewBinding implements Unbinder {
  private RepairOrderActivity target;

  /**
   * Keeps the send button so unbind can detach its click listener.
   */
  private View view2131297427;

  @UiThread
  public RepairOrderActivity_ViewBinding(RepairOrderActivity target) {
    // Uses the window's decor view as the root from which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairOrderActivity_ViewBinding(final RepairOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.repairOrderNum = Utils.findRequiredViewAsType(source, R.id.repair_order_num, "field 'repairOrderNum'", TextView.class);
    target.llRepairNum = Utils.findRequiredViewAsType(source, R.id.ll_repair_num, "field 'llRepairNum'", LinearLayout.class);
    target.repairOrderName = Utils.findRequiredViewAsType(source, R.id.repair_order_name, "field 'repairOrderName'", TextView.class);
    target.repairOrderPhoneNum = Utils.findRequiredViewAsType(source, R.id.repair_order_phone_num, "field 'repairOrderPhoneNum'", TextView.class);
    target.repairOrderAddress = Utils.findRequiredViewAsType(source, R.id.repair_order_address, "field 'repairOrderAddress'", TextView.class);
    target.repairRecy = Utils.findRequiredViewAsType(source, R.id.repair_recy, "field 'repairRecy'", RecyclerView.class);
    target.repairMsg = Utils.findRequiredViewAsType(source, R.id.repair_msg, "field 'repairMsg'", EditText.class);
    // The send button is fetched once, both to fill repairSendBtn and to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.repair_send_btn, "field 'repairSendBtn' and method 'OnClick'");
    target.repairSendBtn = Utils.castView(view, R.id.repair_send_btn, "field 'repairSendBtn'", TextView.class);
    view2131297427 = view;
    // The debouncing listener ignores clicks that follow too closely, so a rapid double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.repairOrderNum = null;
    target.llRepairNum = null;
    target.repairOrderName = null;
    target.repairOrderPhoneNum = null;
    target.repairOrderAddress = null;
    target.repairRecy = null;
    target.repairMsg = null;
    target.repairSendBtn = null;

    // Removing the listener releases the button's reference to the activity.
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
  }
}
