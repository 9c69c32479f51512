/*
 * Declares the two sides of the product detail screen: the presenter fetches a product's details
 * and the service phones, and the view receives each result through a success callback.
 */
package com.synolix.dyspuser.ui.goodscenter.gooddetail;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

import java.util.List;

public class GoodDetailContract {
  interface Presenter extends BasePresenter {
    /**
     * 获取商品详情
     */
    void getGoodDetail(int productId);
    /**
     * 客服电话
     */
    void getPhone();
  }

  interface View extends BaseView {
    void getDetailSuccess(GoodDetailResponse response);
    void getPhoneSuccess(List<GoodPhoneModel> phoneModels);
  }
}
