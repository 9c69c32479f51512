/*
 * An AlertDialog that shows download progress through a CustomProgressView inflated from
 * download_dialog.
 */
package com.synolix.dyspuser.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.synolix.dyspuser.R;

public class DownloadProgressDialog extends AlertDialog {
	private CustomProgressView progressBar;
	private TextView tvDownloaded;
	private TextView tvDownloadPercent;
	private Long mTotal;
	private int mTvWidth;
	private int mProgressWidth;
	private TextView tvPercent;
    private Context context;

	public DownloadProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_dialog);
		progressBar = (CustomProgressView) findViewById(R.id.download_progress);
	}

	/**
	 * progressBar exists only after onCreate, which runs when the dialog is first shown; the value
	 * is passed on unchanged and drawn as a percentage from 0 to 100.
	 */
	public void setProgress(int currentLength){
		progressBar.setProgress(currentLength);
	}
	public void setTotal(Long total){
		this.mTotal = total;
	}
}
