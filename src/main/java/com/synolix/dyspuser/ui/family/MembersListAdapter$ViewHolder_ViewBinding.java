/*
 * Looks up the four views of one family-member row and assigns them to a
 * MembersListAdapter.ViewHolder, then clears them again on unbind. The constructor fails at once
 * if an id is missing under source or has the wrong view type. unbind nulls both the target and
 * its fields, and it may be called only once.
 */
package com.synolix.dyspuser.ui.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class MembersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MembersListAdapter.ViewHolder target;

  @UiThread
  public MembersListAdapter$ViewHolder_ViewBinding(MembersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field text appears in that error message.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_my_family_del, "field 'ivDel'", ImageView.class);
    target.ivMenberIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_family_member_icon, "field 'ivMenberIcon'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_my_family_member_name, "field 'tvMemberName'", TextView.class);
    target.lLMenberAuthorize = Utils.findRequiredViewAsType(source, R.id.layout_my_family_member_authorize, "field 'lLMenberAuthorize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.ivMenberIcon = null;
    target.tvMemberName = null;
    target.lLMenberAuthorize = null;
  }
}
