/*
 * Download progress dialog created through Builder.create. Callers drive the exposed progress bar
 * and percentage label themselves. The views are looked up once, after setContentView, which must
 * come first or findViewById finds nothing.
 */
package com.dorralor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorralor.common.R;

/**
 * 下载进度对话框: 进度条和百分比
 */
public class DownloadDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView tvCurrentProgress;

    private DownloadDialog(Context context) {
        super(context, R.style.add_dialog);
        setContentView(R.layout.dialog_download);
        // Back cannot dismiss it, so the caller must dismiss it when the download ends or fails.
        setCancelable(false);
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        tvCurrentProgress = (TextView) findViewById(R.id.tv_current_progress);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTvCurrentProgress() {
        return tvCurrentProgress;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public DownloadDialog create() {
            return new DownloadDialog(context);
        }
    }
}
