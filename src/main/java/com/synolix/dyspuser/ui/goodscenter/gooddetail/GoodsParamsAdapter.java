/*
 * Binds each product parameter option to a single text view, showing its name and styling it by
 * stock and selection. Styling is applied only when getSelected is non-null. In stock, a selected
 * option gets the highlighted color and background and an unselected one gets the plain pair. Out
 * of stock, an option gets white text on a gray shape whatever its selection. When getSelected is
 * null, the view keeps the color and background it already had.
 */
package com.synolix.dyspuser.ui.goodscenter.gooddetail;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synolix.dyspuser.R;

import java.util.List;

public class GoodsParamsAdapter extends BaseQuickAdapter<GoodDetailResponse.ParamListBean, BaseViewHolder> {
    public GoodsParamsAdapter(int layoutResId, @Nullable List<GoodDetailResponse.ParamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailResponse.ParamListBean item) {
        // A null name leaves the text unchanged, so the label shows whatever the view held before.
        if (item.getName() != null) {
            helper.setText(R.id.good_params_check, item.getName());
        }
        if (item.getSelected() != null) {
            // Stock is checked before selection, so an option with zero or less inventory never
            // looks selected, even when getSelected is true.
            if (item.getInventory() > 0) {
                if (item.getSelected()) {

                    helper.setTextColor(R.id.good_params_check, mContext.getResources().getColor(R.color.color_423CE6));
                    helper.setBackgroundRes(R.id.good_params_check, R.mipmap.select_good);
                } else {

                    helper.setTextColor(R.id.good_params_check, mContext.getResources().getColor(R.color.color_7C8B96));
                    helper.setBackgroundRes(R.id.good_params_check, R.mipmap.no_select_good);
                }
            } else {
                helper.setTextColor(R.id.good_params_check, mContext.getResources().getColor(R.color.common_white_color));
                helper.setBackgroundRes(R.id.good_params_check, R.drawable.shape_gray_good_bg);
            }
        }
    }

}
