/*
 * Shows one product's detail page and takes the user from picking a specification to the order
 * confirmation screen. initView reads the product id from the launching intent and, when it is
 * positive, asks the presenter for the detail and for the service phone list. getDetailSuccess and
 * getPhoneSuccess store those results in detailResponse and phoneModels and fill the banner,
 * prices, labels and web view. The buy button and the type row open showGoodTypeWindow, a bottom
 * popup whose listeners share chooseId, choosePrice, chooseParams, goodCount and chooseInstall;
 * its own buy button sends those choices as JSON to ConfirmGoodOrderActivity.
 */
package com.synolix.dyspuser.ui.goodscenter.gooddetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorralor.common.utils.ImageUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.ui.goodscenter.GoodRequest;
import com.synolix.dyspuser.ui.goodscenter.confirmgoodorder.ConfirmGoodOrderActivity;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.utils.BannerImageLoader;
import com.synolix.dyspuser.widget.AmountView;
import com.synolix.dyspuser.widget.CustomPopupWindow;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商品详情
 */

public class GoodDetailActivity extends DyspBaseActivity<GoodDetailPresenter> implements GoodDetailContract.View {

  @BindView(R.id.good_detail_price)
  TextView goodDetailPrice;
  @BindView(R.id.good_detail_original_price)
  TextView goodDetailOriginalPrice;
  @BindView(R.id.good_detail_name)
  TextView goodDetailName;
  @BindView(R.id.good_detail_def_service)
  TextView goodDetailDefService;
  @BindView(R.id.good_detail_month_sale)
  TextView goodDetailMonthSale;
  @BindView(R.id.good_detail_services)
  TextView goodDetailServices;
  @BindView(R.id.good_detail_tv)
  TextView goodDetailTv;
  @BindView(R.id.good_detail_choose_type)
  TextView goodDetailChooseType;
  @BindView(R.id.good_detail_buy_btn)
  TextView goodDetailBuyBtn;
  @BindView(R.id.good_detail_webview)
  WebView goodDetailWebview;
  @BindView(R.id.good_detail_back)
  ImageView goodDetailBack;
  @BindView(R.id.good_detail_img_banner)
  Banner goodDetailImgBanner;
  @BindView(R.id.good_detail_find_service)
  Button goodDetailFindService;
  /**
   * Read from the intent extra "productId"; it is 0 when the extra is absent, and then neither
   * presenter request is made.
   */
  private int productId;
  private CheckBox popWinInstallCheck;//是否安装
  //商品规格
  private RecyclerView popWinTypeRecy;
  /**
   * Install flag sent with the order: 1 when the popup checkbox is checked and 0 when it is
   * unchecked. It starts at 1 and is set back to 1 after each order screen is launched.
   */
  private int chooseInstall = 1;
  private ImageView popWinGoodImg;
  private ImageView popWinGoodDel;
  //商品价格
  private TextView popWinGoodPrice;
  //商品原价
  private TextView popWinOriginPrice;
  //商品库存
  private TextView popWinGoodCount;
  private AmountView popWinGoodAmount;
  /**
   * Last detail result. It is null until getDetailSuccess runs, and showGoodTypeWindow does
   * nothing while it is null.
   */
  private GoodDetailResponse detailResponse;
  private String[] imgs;
  /**
   * Upper limit for the amount listener. It is reset to 1 when the popup opens with specs and is
   * set to the picked spec's inventory. It is also passed to the confirm screen as "goodCount".
   */
  private int goodCount = 1;
  /**
   * Id of the picked spec. A value of 0 means none is picked, which blocks buying and makes an
   * amount above goodCount snap back to 1.
   */
  private int chooseId;
  private String chooseParams;
  private BigDecimal choosePrice;
  /**
   * Service numbers from getPhoneSuccess. Only the first two entries are ever shown.
   */
  private List<GoodPhoneModel> phoneModels;
  private TextView popWinCancel;
  private TextView popWinPhone1;
  private TextView popWinPhone2;
  /**
   * Small picture URL passed to the confirm screen as "goodImg". It stays null if the response has
   * no small picture.
   */
  private String chooseUrl;


  /**
   * Handles the three views wired in the binding class. The buy button needs the "isLogin"
   * preference and otherwise opens LoginActivity. The type row opens the spec popup without a
   * login check, and the popup's buy button checks login again.
   */
  @OnClick({R.id.good_detail_buy_btn,  R.id.good_detail_find_service, R.id.rl_good_detail_type})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.good_detail_buy_btn: {
        if (sharedPreferences.getBoolean("isLogin", false)) {
          showGoodTypeWindow();
        } else {
          startActivityByClass(LoginActivity.class);
        }
        break;
      }
      case R.id.good_detail_find_service: {
        // Without CALL_PHONE, only the permission request (code 0) runs and no popup is shown for
        // this tap.
        if (ContextCompat.checkSelfPermission(GoodDetailActivity.this, Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED) {
          EasyPermissions.requestPermissions(GoodDetailActivity.this, "获取打电话权限", 0, Manifest.permission.CALL_PHONE);
        } else {
          //查看客服电话
          View popView = LayoutInflater.from(context).inflate(R.layout.pop_win_show_phone_num, null);
          CustomPopupWindow popWin = new CustomPopupWindow.Builder().setContext(context).setOutSideCancel(true).
              setBackGroudAlpha(GoodDetailActivity.this, 0.7f).setContentView(popView).setFouse(true).setwidth(ViewGroup.LayoutParams.MATCH_PARENT).
              setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
              .builder().showAtLocation(R.layout.activity_good_detail, Gravity.BOTTOM, 0, 0);
          popWinPhone1 = popView.findViewById(R.id.pop_win_phone1);
          popWinPhone2 = popView.findViewById(R.id.pop_win_phone2);
          popWinCancel = popView.findViewById(R.id.pop_win_cancel);
          // Fills at most two slots. Index 0 sets the first number and index 1 makes the second
          // view visible. An empty phone leaves that slot as the layout has it, and entries past
          // the second are ignored.
          for (int i = 0; phoneModels != null && i < phoneModels.size(); i++) {
            if (i == 0 && !TextUtils.isEmpty(phoneModels.get(0).getPhone())) {
              popWinPhone1.setText(phoneModels.get(0).getPhone());
            }
            if (i == 1 && !TextUtils.isEmpty(phoneModels.get(1).getPhone())) {
              popWinPhone2.setVisibility(View.VISIBLE);
              popWinPhone2.setText(phoneModels.get(1).getPhone());
            }
          }
          popWinCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              popWin.dismiss();
            }
          });
          popWinPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // ACTION_DIAL opens the dialer with the shown number filled in; it does not place
              // the call by itself.
              Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                  + popWinPhone1.getText().toString()));
              startActivity(intent);
            }
          });
          popWinPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                  + popWinPhone2.getText().toString()));
              startActivity(intent);
            }
          });
        }
        break;
      }
      case R.id.rl_good_detail_type: {
        showGoodTypeWindow();
        break;
      }
    }
  }

  /**
   * Inflates a new popup on each call, so the popWin fields always point at the latest one.
   */
  private void showGoodTypeWindow() {
    if (detailResponse == null) {
      return;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.pop_window_good_detail, null);
    popWinInstallCheck = view.findViewById(R.id.pop_win_install_check);
    popWinGoodImg = view.findViewById(R.id.pop_win_good_img);
    popWinGoodDel = view.findViewById(R.id.pop_win_good_del);
    popWinGoodPrice = view.findViewById(R.id.pop_win_good_price);
    popWinOriginPrice = view.findViewById(R.id.pop_win_origin_price);
    popWinGoodCount = view.findViewById(R.id.pop_win_good_count);
    popWinTypeRecy = view.findViewById(R.id.pop_win_type_recy);
    popWinGoodAmount = view.findViewById(R.id.pop_win_good_amount);
    popWinBuyBtn = view.findViewById(R.id.pop_win_buy_btn);
    final CustomPopupWindow popupWindow = new CustomPopupWindow.Builder().setContext(context).setContentView(view)
        .setBackGroudAlpha((DyspBaseActivity) context, 0.7f).setFouse(true).setOutSideCancel(true).setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setheight(ViewGroup.LayoutParams.WRAP_CONTENT).builder().showAtLocation(R.layout.activity_good_detail,
            Gravity.BOTTOM, 0, 0);

    //删除弹窗
    popWinGoodDel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();
      }
    });
    //显示图片
    if (detailResponse.getSmallPicture() != null) {
      ImageUtil.loadCornerImg(context, detailResponse.getSmallPicture(), popWinGoodImg, (int) context.getResources().getDimension(R.dimen.dp5));
      chooseUrl = detailResponse.getSmallPicture();
    }
    //设置数据
    if (detailResponse.getParamList().size() > 0) {
      GoodDetailResponse.ParamListBean bean = detailResponse.getParamList().get(0);
      popWinGoodPrice.setText(String.valueOf("¥" + bean.getNowPrice()));
      popWinOriginPrice.setText(String.valueOf("¥" + bean.getOriginalPrice()));
      popWinOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
      popWinGoodCount.setText(String.valueOf("库存 " + bean.getInventory() + "件"));
      for (int i = 0; i < detailResponse.getParamList().size(); i++) {
        detailResponse.getParamList().get(i).setSelected(false);
      }
      chooseId = 0;
      goodCount = 1;
    }
    //是否安装
    popWinInstallCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
          chooseInstall = 1;
        } else {
          chooseInstall = 0;
        }
      }
    });
    //选择规格
    popWinTypeRecy.setLayoutManager(new GridLayoutManager(context, 2));
    popWinTypeRecy.setNestedScrollingEnabled(false);
    popWinTypeRecy.setHasFixedSize(false);
    // The adapter is backed directly by the response's param list, so the selection flags set
    // below live on the response objects and persist between popups.
    final GoodsParamsAdapter adapter = new GoodsParamsAdapter(R.layout.item_good_params, detailResponse.getParamList());
    popWinTypeRecy.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter2, View view, final int position) {
        final GoodDetailResponse.ParamListBean bean = (GoodDetailResponse.ParamListBean) adapter.getData().get(position);
        // Specs with inventory of zero or less are ignored: no price change, no selection, and
        // chooseId stays as it was. Example: tapping a spec with inventory 5 shows its prices,
        // sets goodCount and the amount view's storage to 5, marks only that position selected and
        // records its name, price and id.
        if (bean.getInventory() > 0) {
          //有库存
          popWinGoodPrice.setText(String.valueOf("¥" + bean.getNowPrice()));
          popWinOriginPrice.setText(String.valueOf("¥" + bean.getOriginalPrice()));
          popWinOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
          popWinGoodCount.setText(String.valueOf("库存 " + bean.getInventory() + "件"));
          goodCount = bean.getInventory();
          popWinGoodAmount.setGoodsStorage(bean.getInventory());
          for (int i = 0; i < adapter.getData().size(); i++) {
            if (i == position) {
              ((GoodDetailResponse.ParamListBean) adapter.getData().get(i)).setSelected(true);
            } else {
              ((GoodDetailResponse.ParamListBean) adapter.getData().get(i)).setSelected(false);
            }
          }
          // Redraws every item so the previously selected spec shows as cleared.
          adapter.notifyDataSetChanged();
          chooseParams = bean.getName();
          choosePrice = bean.getNowPrice();
          chooseId = bean.getId();
        }
      }
    });
    //加减
    popWinGoodAmount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
      @Override
      public void onAmountChange(View view, int amount) {
        // An amount below 1 is reset to 1. An amount above goodCount resets to goodCount once a
        // spec is picked, or to 1 with a prompt if none is. Example: with no spec picked goodCount
        // is 1, so typing 3 snaps back to 1.
        if (amount < 1) {
          ToastUtils.show("最小数量为1", context);
          popWinGoodAmount.getEtAmount().setText("1");
        }
        if (amount > goodCount) {
          if (chooseId > 0) {
            ToastUtils.show("不能超过最大库存", context);
            popWinGoodAmount.getEtAmount().setText(String.valueOf(goodCount));
          } else {
            ToastUtils.show("请选择规格", context);
            popWinGoodAmount.getEtAmount().setText("1");
          }
        }
      }
    });
    //立即购买
    popupWindow.setOnClickListener(R.id.pop_win_buy_btn, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (sharedPreferences.getBoolean("isLogin", false)) {
          if (chooseId > 0) {//是否选择规格
            GoodRequest request = new GoodRequest();
            // Integer.valueOf throws NumberFormatException if the amount text is not a whole
            // number.
            request.setAmount(Integer.valueOf(popWinGoodAmount.getEditText()));
            request.setInstall(chooseInstall);
            request.setParamPrice(choosePrice);
            request.setProductName(detailResponse.getName());
            request.setProductId(detailResponse.getId());
            request.setProductParamId(chooseId);
            request.setProductParam(chooseParams);

            // The request travels as a JSON string under "goodRequest". The picture URL and
            // goodCount (the spec's inventory) travel as separate extras.
            Intent intent = new Intent(context, ConfirmGoodOrderActivity.class);//确认订单
            intent.putExtra("goodRequest", new Gson().toJson(request));
            intent.putExtra("goodImg", chooseUrl);
            intent.putExtra("goodCount", goodCount);
            startActivityDirect(intent);
            // Only the install choice is restored here; chooseId, choosePrice and chooseParams
            // keep their values until the next popup resets them.
            chooseInstall = 1;//处理请求过后恢复原状
            popupWindow.dismiss();
          } else {
            ToastUtils.show("请选择规格", context);
          }
        } else {
          startActivityByClass(LoginActivity.class);
        }
      }
    });

  }

  private TextView popWinBuyBtn;

  @Override
  public void getDetailSuccess(final GoodDetailResponse response) {
    detailResponse = response;
    //商品相关信息
    goodDetailPrice.setText(String.valueOf("¥" + detailResponse.getPrice()));
    goodDetailOriginalPrice.setText(String.valueOf("¥" + detailResponse.getOriginalPrice()));
    goodDetailOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
    goodDetailName.setText(detailResponse.getName());
    goodDetailMonthSale.setText(String.valueOf("销量" + detailResponse.getSales()));
    String services = detailResponse.getService().replace(";", "·");
    goodDetailServices.setText(services);//服务标签
    //商品图片
    goodDetailImgBanner.setDelayTime(3000);
    goodDetailImgBanner.setImageLoader(new BannerImageLoader());
    // Each ';'-separated part becomes one banner image, and the banner advances every 3000 ms.
    imgs = detailResponse.getPictureUrl().split(";");
    ArrayList<String> strings = new ArrayList<>(Arrays.asList(imgs));
    goodDetailImgBanner.setImages(strings);
    goodDetailImgBanner.start();
    //WebView视图
    WebSettings settings = goodDetailWebview.getSettings();
    //支持js
    settings.setJavaScriptEnabled(true);
    // JavaScript and DOM storage are enabled for the product page, which is addressed by the
    // response id.
    settings.setDomStorageEnabled(true);
    //加载webview地址
    String url = "http://www.store.example/index/product.html?id=" + detailResponse.getId();
    goodDetailWebview.loadUrl(url);
    // Loading the URL in this same view and returning true keeps followed links inside the page
    // rather than passing them to another app.
    goodDetailWebview.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        //强制在当前webview中加载
        goodDetailWebview.loadUrl(s);
        return true;
      }
    });

  }

  /**
   * 没有电话号码隐藏客服按钮电话号码
   * @param phoneModels
   */
  @Override
  public void getPhoneSuccess(List<GoodPhoneModel> phoneModels) {
    // Keeps the list for the phone popup. The button is hidden only when neither of the first two
    // entries has a phone, and an empty list hides it as well. Example: a first entry with an
    // empty phone and a second with "123" keeps the button visible.
    this.phoneModels = phoneModels;
    if ((phoneModels.size() < 1 || TextUtils.isEmpty(phoneModels.get(0).getPhone()))
        && (phoneModels.size() < 2 || TextUtils.isEmpty(this.phoneModels.get(1).getPhone()))) {
      goodDetailFindService.setVisibility(View.GONE);
    } else {
      goodDetailFindService.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Lifts the back arrow above any overlapping views and makes it close the page. Both presenter
   * requests start only for a positive id, so with id 0 the page stays unfilled.
   */
  @Override
  protected void initView() {
    //返回提上一级页面
    goodDetailBack.bringToFront();
    goodDetailBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    //获取商品详情
    productId = getIntent().getIntExtra("productId", 0);
    if (productId > 0) {
      presenter.getGoodDetail(productId);
      presenter.getPhone();
    }
  }

  /**
   * ButterKnife.bind connects the annotated fields and the OnClick handler to this activity's
   * views; those fields are null before this call.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    //调取EasPermission里面的回调方法
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  protected void initData() {

  }

  /**
   * initView calls the presenter, so it must already be set by this point.
   */
  @Override
  protected void initPresenter() {
    presenter = new GoodDetailPresenter(this, context);
  }

  /**
   * The same layout id is also given to showAtLocation for both popups.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_good_detail;
  }
}
