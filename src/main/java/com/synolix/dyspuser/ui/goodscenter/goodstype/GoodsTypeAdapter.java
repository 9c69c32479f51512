/*
 * Fills one grid cell per product with its small picture, its name, its price and its
 * struck-through original price, both prices prefixed with a yuan sign.
 */
package com.synolix.dyspuser.ui.goodscenter.goodstype;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.R;

import java.util.List;

public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsTypeListResponse.ListBean, BaseViewHolder> {
    public GoodsTypeAdapter(int layoutResId, @Nullable List<GoodsTypeListResponse.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeListResponse.ListBean item) {

        ImageUtil.loadImg(mContext, item.getSmallPicture(), (ImageView) helper.getView(R.id.item_good_img));

        helper.setText(R.id.item_good_name, item.getName());
        // Concatenation already yields the string, so a price of 99 reads ¥99.
        helper.setText(R.id.item_good_price, String.valueOf("¥"+item.getPrice()));
        TextView tv_price = (TextView) helper.getView(R.id.item_good_original_price);
        // The paint's flags are set to the strike-through flag alone, so the original price is
        // drawn crossed out. setFlags replaces the whole flag set rather than adding to it.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.item_good_original_price, String.valueOf("¥"+item.getOriginalPrice()));
    }
}
