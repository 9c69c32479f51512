/*
 * Defines the product centre's view and presenter pair: the presenter fetches the product type
 * list and the view receives it through getGoodTypeSuccess.
 */
package com.synolix.dyspuser.ui.goodscenter;

import com.dorralor.common.base.BasePresenter;
import com.dorralor.common.base.BaseView;

import java.util.List;

/**
 * <p>
 * Title：GoodsCenterContract
 * </p>
 * <p>
 * Description：产品中心契约
 * </p>
 *
 */
public class GoodsCenterContract {

    public interface View extends BaseView {

        void getGoodTypeSuccess(List<GoodsTypeResponse> data);
    }

    public interface Presenter extends BasePresenter {

        void getGoodType();
    }
}
