/*
 * About screen: it shows the app version and opens HtmlActivity with an htmlFrom extra of
 * "protocol" or "privacy" for the two link rows, and the back icon closes the screen. ButterKnife
 * binds the views in onCreate, and clicks go through onViewClick rather than onClick.
 */
package com.synolix.dyspuser.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorralor.common.utils.ApplicationUtil;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.html.HtmlActivity;

public class AboutActivity extends DyspBaseActivity {

    @BindView(R.id.iv_about_back)
    ImageView mIvAboutBack;
    @BindView(R.id.iv_about_icon)
    ImageView mIvAboutIcon;
    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;
    @BindView(R.id.layout_protocol)
    RelativeLayout layoutProtocol;
    @BindView(R.id.layout_privacy)
    RelativeLayout layoutPrivacy;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String versionName = ApplicationUtil.getVersionName(this);
        // A null version name leaves the label prefix with nothing after it, not the text "null".
        mTvAboutVersion.setText("版本号 V" + (versionName == null ? "" : versionName));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method after super.onCreate; any code that
        // reads those fields needs this call to have run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_about_back,R.id.layout_protocol,R.id.layout_privacy})
    public void onViewClick(View view) {
        // The intent is built for every click, including back, but it is started only for the two
        // link rows.
        Intent intent = new Intent(this,HtmlActivity.class);
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.layout_protocol:
                intent.putExtra("htmlFrom","protocol");
                startActivityDirect(intent);
                break;
            case R.id.layout_privacy:
                intent.putExtra("htmlFrom","privacy");
                startActivityDirect(intent);
                break;
            default:
                break;
        }
    }
}
