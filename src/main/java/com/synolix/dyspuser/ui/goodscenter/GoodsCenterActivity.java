/*
 * Shows the product centre as a row of tabs over a ViewPager, with one page per product type.
 * initData asks the presenter for the types. When they arrive, getGoodTypeSuccess fills two
 * parallel lists of tab titles and type ids, builds an adapter whose pages are GoodsTypeFragment
 * instances created from those ids, and links the tab strip to the pager. When no types come back,
 * the tabs and pager are hidden and an empty-state message is shown instead.
 */
package com.synolix.dyspuser.ui.goodscenter;

import android.content.Intent;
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
import com.synolix.dyspuser.ui.goodscenter.goodstype.GoodsTypeFragment;
import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.widget.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Title：GoodsCenterActivity </p>
 * <p> Description：产品中心页面 </p>
 *
 */
public class GoodsCenterActivity extends DyspBaseActivity<GoodsCenterPresenter> implements GoodsCenterContract.View {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout goodsCenterTab;
    @BindView(R.id.viewpager)
    ViewPager goodsCenterViewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Tab titles, kept index-aligned with goodTypes so that title i labels the page for id i.
     */
    private List<String> goodTypeNames;
    private List<Fragment> fragmentList;
    private List<Integer> goodTypes;


    @Override
    protected int getLayoutId() {
        return R.layout.title_tab_viewpager;
    }

    @Override
    protected void initPresenter() {
        this.presenter = new GoodsCenterPresenter(this, context);
    }

    @Override
    protected void initView() {

        title.setText("产品中心");
        // Back starts MainActivity through startActivityDirect and then finishes this screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivityDirect(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        // Loading starts here; the tabs and pages are built only in getGoodTypeSuccess once the
        // reply arrives.
        presenter.getGoodType();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getGoodTypeSuccess(List<GoodsTypeResponse> data) {
        if (goodTypeNames == null) {
            goodTypeNames = new ArrayList<>();
        }
        if (goodTypes == null) {
            goodTypes = new ArrayList<>();
        }
        // A leading 全部 tab with id 0 is added before the server types, so n types give n+1 tabs.
        if (data != null && data.size() > 0) {
            goodTypeNames.add("全部");
            goodTypes.add(0);
            for (GoodsTypeResponse goodType : data) {

                goodTypeNames.add(goodType.getName());

                goodTypes.add(goodType.getId());
            }
            // The threshold counts server types only: 4 types make 5 tabs and stay fixed, while 5
            // types make 6 tabs and scroll.
            if (data.size() >= 5) {
                goodsCenterTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                goodsCenterTab.setTabMode(TabLayout.MODE_FIXED);
            }
        }else {
            goodsCenterTab.setVisibility(View.GONE);
            goodsCenterViewpager.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            noDataImg.setBackgroundResource(R.mipmap.no_good);
            noDataText.setText("暂无产品");
        }
        // The adapter is set up on both paths. With no data, both lists are empty, so it has no
        // pages.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), context) {
            @Override
            protected List<Fragment> getFragments() {
                // A new list is built on every call, with one fragment per id in goodTypes order.
                fragmentList = new ArrayList<>();
                if (goodTypeNames != null) {
                    for (Integer id : goodTypes) {

                        fragmentList.add(GoodsTypeFragment.getInstance(id));
                    }
                }
                return fragmentList;
            }

            @Override
            protected List<String> getTitles() {
                return goodTypeNames;
            }
        };


        goodsCenterViewpager.setAdapter(pagerAdapter);
        goodsCenterTab.setupWithViewPager(goodsCenterViewpager);

    }
}
