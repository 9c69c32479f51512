/*
 * Connects RepairOrderDetailActivity's @BindView fields to the views in its layout and clears them
 * again later. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root and assigns the result to the matching field.
 * unbind sets every field back to null and can succeed only once per binding.
 */
package com.synolix.dyspuser.ui.myorder.repairorderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class RepairOrderDetailActivity_ViewBinding implements Unbinder {
  private RepairOrderDetailActivity target;

  @UiThread
  public RepairOrderDetailActivity_ViewBinding(RepairOrderDetailActivity target) {
    // The decor view holds the activity's content only after the layout has been set, so binding
    // before that point makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairOrderDetailActivity_ViewBinding(RepairOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.repairOrderNum = Utils.findRequiredViewAsType(source, R.id.repair_order_num, "field 'repairOrderNum'", TextView.class);
    target.llRepairNum = Utils.findRequiredViewAsType(source, R.id.ll_repair_num, "field 'llRepairNum'", LinearLayout.class);
    // line is declared as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tvShowName'", TextView.class);
    target.repairOrderName = Utils.findRequiredViewAsType(source, R.id.repair_order_name, "field 'repairOrderName'", TextView.class);
    target.tvShowPhone = Utils.findRequiredViewAsType(source, R.id.tv_show_phone, "field 'tvShowPhone'", TextView.class);
    target.repairOrderPhoneNum = Utils.findRequiredViewAsType(source, R.id.repair_order_phone_num, "field 'repairOrderPhoneNum'", TextView.class);
    target.repairOrderAddress = Utils.findRequiredViewAsType(source, R.id.repair_order_address, "field 'repairOrderAddress'", TextView.class);
    target.repairRecy = Utils.findRequiredViewAsType(source, R.id.repair_recy, "field 'repairRecy'", RecyclerView.class);
    target.repairMsg = Utils.findRequiredViewAsType(source, R.id.repair_msg, "field 'repairMsg'", EditText.class);
    target.repairSendBtn = Utils.findRequiredViewAsType(source, R.id.repair_send_btn, "field 'repairSendBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field loop, so a repeated call fails even though the local
    // copy is still used below.
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once the binding
    // ends.
    target.ivBack = null;
    target.title = null;
    target.repairOrderNum = null;
    target.llRepairNum = null;
    target.line = null;
    target.tvShowName = null;
    target.repairOrderName = null;
    target.tvShowPhone = null;
    target.repairOrderPhoneNum = null;
    target.repairOrderAddress = null;
    target.repairRecy = null;
    target.repairMsg = null;
    target.repairSendBtn = null;
  }
}
