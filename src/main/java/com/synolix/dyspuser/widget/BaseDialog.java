/*
 * A styled modal dialog that is built only through its nested Builder. Each setter writes straight
 * into the fields of one private dialog instance, and create() hands that same instance back. No
 * view is touched until show(), which lets the platform inflate the layout and then applies the
 * stored title, message, custom view, progress, divider and button settings. Buttons given no
 * listener fall back to a shared one that cancels the dialog.
 */
package com.synolix.dyspuser.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synolix.dyspuser.R;

public class BaseDialog extends Dialog {
	/**
	 * Private so that instances come only from Builder; the MyDialog style resource is applied to
	 * every one.
	 */
	private BaseDialog(Context context) {
		super(context, R.style.MyDialog);
	}
	private FrameLayout flCustom;//自定义dialog的布局
	private TextView tvTitle;//标题
	private ProgressBar pbLoading;
	private TextView tvMsg;//文字信息
	private TextView btnPositive;//确认按钮
	private TextView btnNegative;//取消按钮
	View viewLine;//分割线
	private LinearLayout llTwoBtn;
	TextView tvSure;
	private TextView tvUpgradeContent;

	private String mTitle;
	private String mMessage;
	private String positiveText;
	private String negativeText;
	private String mBottomBtnTitle;
	private String upgradeContent;

	/**
	 * Default action for every button slot: cancel() fires any OnCancelListener set through the
	 * builder and then dismisses the dialog.
	 */
	private View.OnClickListener onDefaultClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			cancel();
		}
	};
	private View.OnClickListener onPositiveListener = onDefaultClickListener;//不传就默认是点击关掉dialog
	private View.OnClickListener onNegativeListener = onDefaultClickListener;
	private View.OnClickListener onTvSureListener = onDefaultClickListener;
	private View mView;//传入自定义的布局
	private boolean isProgressBarShow = false;//是否显示进度条
	private boolean isNegativeBtnShow = true;//是否显示取消按钮
	private boolean isViewLineShow = false;//是否显示分割线
	private boolean isShowOnlyBtn = false;//是否只显示底部的单个按钮
	private int titleVisible = View.VISIBLE;//标题的显示状态

	/**
	 * Holds the one dialog made in its constructor, so create() called twice returns the same
	 * object, and setters used after create() still change what the next show() displays.
	 */
	public static class Builder{
		private BaseDialog mDialog;

		public Builder(Context context) {
			mDialog = new BaseDialog(context);
		}

		public BaseDialog create(){
			return mDialog;
		}
		public Builder setBottonBtnTitle(String title){
			mDialog.mBottomBtnTitle = title;
			return this;
		}
		public Builder setCancelable(boolean cancelable){
			mDialog.setCancelable(cancelable);
			return this;
		}
		public Builder setMessage(String message){
			mDialog.mMessage = message;
			return this;
		}

		public Builder setNegativeBtnShow(boolean negativeBtnShow){
			mDialog.isNegativeBtnShow = negativeBtnShow;
			return this;
		}
		public Builder setNegativeButton(View.OnClickListener l){
			mDialog.onNegativeListener = l;
			return this;
		}
		public Builder setNegativeText(String negative){
			mDialog.negativeText = negative;
			return this;
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
			mDialog.setOnCancelListener(onCancelListener);
			return this;
		}
		public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
			mDialog.setOnDismissListener(onDismissListener);
			return this;
		}

		public Builder setPositiveButton(View.OnClickListener l){
			mDialog.onPositiveListener = l;
			return this;
		}
		public Builder setPositiveText(String positive){
			mDialog.positiveText = positive;
			return this;
		}

		/**
		 * Only honoured when no custom view is set; it hides both buttons and the divider in
		 * favour of the spinner.
		 */
		public Builder setProgressBarShow(boolean progressBarShow){
			mDialog.isProgressBarShow = progressBarShow;
			return this;
		}

		/**
		 * Only honoured without a custom view; it swaps the two-button row for the single tvSure
		 * button, whose text and listener come from setBottonBtnTitle and setTvSureClickListener.
		 */
		public Builder setShowOnlyBtn(boolean showOnlyBtn){
			mDialog.isShowOnlyBtn = showOnlyBtn;
			return this;
		}

		public Builder setTitle(String title){
			mDialog.mTitle = title;
			return this;
		}

		public Builder setTitleVisible(int visibility){
			mDialog.titleVisible = visibility;
			return this;
		}

		public Builder setTvSureClickListener(View.OnClickListener l){
			mDialog.onTvSureListener = l;
			return this;
		}


		public Builder setUpgradeContent(String content){
			mDialog.upgradeContent = content;
			return this;
		}
		/**
		 * A view set here replaces the message, spinner and divider; it must not already belong to
		 * another parent, since addView would then throw.
		 */
		public Builder setView(View view){
			mDialog.mView = view;
			return this;
		}

		public Builder setViewLineShow(boolean viewLineShow){
			mDialog.isViewLineShow = viewLineShow;
			return this;
		}

		public Builder setNegativeButton(String message, View.OnClickListener onClickListener){
			mDialog.negativeText = message;
			mDialog.onNegativeListener = onClickListener;
			return this;
		}
		public Builder setPositiveButton(String message, View.OnClickListener onClickListener){
			mDialog.positiveText = message;
			mDialog.onPositiveListener = onClickListener;
			return this;
		}

	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_base);
		flCustom = (FrameLayout) findViewById(R.id.fl_dialog_content);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		btnPositive = (TextView) findViewById(R.id.btn_positive);
		btnNegative = (TextView) findViewById(R.id.btn_negative);
		viewLine = findViewById(R.id.view_line);
		llTwoBtn = (LinearLayout) findViewById(R.id.ll_two_btn);
		tvSure = (TextView) findViewById(R.id.tv_sure);
		tvUpgradeContent = (TextView) findViewById(R.id.tv_upgrade_content);
	}
	public void resetFocus (BaseDialog dialog){
		dialog.llTwoBtn.requestFocus();
	}

	/**
	 * super.show() must come first: it triggers onCreate on the first call, and show(BaseDialog)
	 * would otherwise use view fields that are still null.
	 */
	@Override
	public void show() {
		super.show();
		show(this);
	}

	/**
	 * Each branch sets text or visibility only when its flag or string is present, so untouched
	 * views keep the visibility the layout or an earlier show gave them.
	 */
	private void show(BaseDialog dialog) {

		dialog.tvTitle.setVisibility(titleVisible);
		if (!TextUtils.isEmpty(dialog.mTitle)) {
			dialog.tvTitle.setText(dialog.mTitle);
		}
		if(!TextUtils.isEmpty(dialog.upgradeContent)){
			dialog.tvUpgradeContent.setVisibility(View.VISIBLE);
			dialog.tvUpgradeContent.setText(upgradeContent);
		}
		if(!TextUtils.isEmpty(dialog.mBottomBtnTitle)){
			dialog.tvSure.setText(dialog.mBottomBtnTitle);
		}

		//使用了自定义的布局
		if (dialog.mView != null) {
			// Skips addView when the view is already inside flCustom, so showing the same dialog
			// again does not add it twice.
			if (dialog.mView.getParent() != dialog.flCustom) {
				dialog.flCustom.addView(dialog.mView);//得到FrameL后添加view
			}
			//添加自定义布局就隐藏多余的布局
			dialog.pbLoading.setVisibility(View.GONE);
			dialog.tvMsg.setVisibility(View.GONE);
			dialog.viewLine.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(dialog.mMessage)) {
				dialog.tvMsg.setText(dialog.mMessage);
				dialog.tvMsg.setVisibility(View.VISIBLE);
			}
			if (isProgressBarShow) {
				dialog.pbLoading.setVisibility(View.VISIBLE);
				dialog.btnPositive.setVisibility(View.GONE);
				dialog.btnNegative.setVisibility(View.GONE);
				dialog.viewLine.setVisibility(View.GONE);
			}
			// Runs after the progress branch, so with both flags set the divider ends up visible
			// even though the spinner branch hid it.
			if (isViewLineShow) {
				dialog.viewLine.setVisibility(View.VISIBLE);
			}
			// With both this and the progress flag set, the spinner shown above is hidden again,
			// so this flag wins.
			if(isShowOnlyBtn){//刚开始就是隐藏了多余的布局，然后显示需要的布局
				dialog.pbLoading.setVisibility(View.GONE);
				dialog.tvSure.setVisibility(View.VISIBLE);
				dialog.llTwoBtn.setVisibility(View.GONE);
			}

		}

		// dismiss the dialog when clicking 取消按钮
		if (!dialog.isNegativeBtnShow) {
			dialog.btnNegative.setVisibility(View.GONE);
			// The cast needs the positive button's parent to be a LinearLayout; its side margins
			// become 150 pixels each while the top and bottom margins are kept, so the lone button
			// is inset from both sides.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)dialog.btnPositive.getLayoutParams();
			lp.setMargins(150, lp.topMargin, 150, lp.bottomMargin);
			dialog.btnPositive.setLayoutParams(lp);
		}else{
			dialog.btnNegative.setOnClickListener(dialog.onNegativeListener);
			if (!TextUtils.isEmpty(dialog.negativeText)) {
				dialog.btnNegative.setText(dialog.negativeText);
			}
		}
		//确认按钮的点击事件
		dialog.btnPositive.setOnClickListener(dialog.onPositiveListener);
		dialog.tvSure.setOnClickListener(dialog.onTvSureListener);
		if (!TextUtils.isEmpty(dialog.positiveText)) {
			dialog.btnPositive.setText(dialog.positiveText);
		}
		resetFocus(dialog);
	}

}
