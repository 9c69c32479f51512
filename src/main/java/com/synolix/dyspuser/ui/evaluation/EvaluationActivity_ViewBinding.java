/*
 * Binds EvaluationActivity's annotated view fields by resource id and routes clicks on the commit
 * and back views to onViewClicked. The constructor looks up and casts each view and wires the two
 * click listeners; unbind reverses this by nulling every field and detaching both listeners, which
 * is why the listened views are kept in fields here. Binding must happen after the activity's
 * layout is set, since lookups start from the window's decor view.
 */
package com.synolix.dyspuser.ui.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.dyspuser.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  private View commitView;
  private View backView;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The one-argument form searches the whole window, so the layout from getLayoutId must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvEvaPersonName = Utils.findRequiredViewAsType(source, R.id.tv_eva_person_name, "field 'mTvEvaPersonName'", TextView.class);
    target.mEtEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'mEtEvaluation'", EditText.class);
    target.mTvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'mTvTextLength'", TextView.class);
    View view;
    // The commit view backs both a field and the click method, so it is found once, cast for the
    // field and kept in commitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, adding to the activity's isCanClick guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_eva_time_num, "field 'mTvTime'", TextView.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mRbFour = Utils.findRequiredViewAsType(source, R.id.rb_four, "field 'mRbFour'", RadioButton.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRgEmoji = Utils.findRequiredViewAsType(source, R.id.rg_emoji, "field 'mRgEmoji'", RadioGroup.class);
    // The back view has no field; it is only kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_evaluation_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvEvaPersonName = null;
    target.mEtEvaluation = null;
    target.mTvTextLength = null;
    target.mTvCommit = null;
    target.mTvTime = null;
    target.mRvPicture = null;
    target.mRbFour = null;
    target.mRbThree = null;
    target.mRbTwo = null;
    target.mRbOne = null;
    target.mRgEmoji = null;

    // Detaching the listeners stops late clicks from reaching an activity whose fields are already
    // null.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
