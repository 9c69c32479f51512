/*
 * Public video screen: initView sets the title and asks the presenter for video types, and the
 * success callback builds one tab per type, each backed by a VideoListFragment for that type's id.
 * An empty or null result hides the tabs and pager and shows a no-video placeholder instead. The
 * name and id lists are filled in parallel, so index i in one matches index i in the other.
 */
package com.synolix.dyspuser.ui.commonvideo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.commonvideo.VideoList.VideoListFragment;
import com.synolix.dyspuser.widget.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonVideoActivity extends DyspBaseActivity<CommonVideoPresenter> implements CommonVideoContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout videoTab;
    @BindView(R.id.viewpager)
    ViewPager videoViewpager;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Tab titles, kept in the same order and length as videoTypes.
     */
    private List<String> videoTypeNames;

    private List<Integer> videoTypes;

    private List<Fragment> fragmentList;

    private SimpleFragmentPagerAdapter pagerAdapter;

    @Override
    public void getVideoTypesSuccess(List<VideoTypesModel> videoTypesModels) {
        // Both lists are created on first use and then only appended to, never cleared.
        if (videoTypeNames == null)
            videoTypeNames = new ArrayList<>();
        if (videoTypes == null)
            videoTypes = new ArrayList<>();
        if (videoTypesModels != null && videoTypesModels.size() > 0) {
            for (VideoTypesModel videoTypesModel : videoTypesModels) {
                videoTypeNames.add(videoTypesModel.getName());
                videoTypes.add(videoTypesModel.getId());
            }
            // More than four types switch the tabs to scrollable; four or fewer share the width.
            // Example: 5 types scroll, while 4 stay fixed.
            if (videoTypesModels.size() > 4) {
                videoTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                videoTab.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            // Only the tab strip and pager are hidden here; the adapter below is still built, over
            // empty lists.
            videoTab.setVisibility(View.GONE);
            videoViewpager.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            noDataImg.setBackgroundResource(R.mipmap.no_video);
            noDataText.setText("暂无视频");
        }
        // getFragments builds a new list on each call, one VideoListFragment per type id, in title
        // order, so tab i shows type videoTypes.get(i).
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), context) {
            @Override
            protected List<Fragment> getFragments() {
                fragmentList = new ArrayList<>();
                for (Integer videoType : videoTypes) {
                    fragmentList.add(VideoListFragment.getInstance(videoType));
                }
                return fragmentList;
            }

            @Override
            protected List<String> getTitles() {
                return videoTypeNames;
            }
        };
        videoViewpager.setAdapter(pagerAdapter);
        // Links the tab strip to the pager, so selecting a tab moves the pager and swiping moves
        // the selected tab; the tab labels come from the adapter's page titles.
        videoTab.setupWithViewPager(videoViewpager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.title_tab_viewpager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // The presenter is given this activity as its view, which is how getVideoTypesSuccess is
        // reached.
        presenter = new CommonVideoPresenter(this, context);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("公共视频");
        // Starts the request whose success calls getVideoTypesSuccess; presenter must already be
        // set by initPresenter.
        presenter.getVideoTypes();
    }

    @Override
    public void onClick(View v) {

    }


}
