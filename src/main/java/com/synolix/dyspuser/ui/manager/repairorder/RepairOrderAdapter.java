/*
 * Shows one row per repair item, with the item's name, an editable reason and a nested
 * three-column picture grid backed by a PictureAdapter. convert rebuilds the grid on every bind
 * and shows the item's pictures followed by an "add_item" cell. Taps on a picture or its delete
 * control go to the activity's registered callbacks, along with the row's layout position and that
 * row's grid adapter. The fields recyclerView, childAdapter, mShowImages and mCanSelect hold only
 * the row bound most recently.
 */
package com.synolix.dyspuser.ui.manager.repairorder;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorralor.common.base.BaseAdapter;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.evaluation.PictureAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepairOrderAdapter extends BaseQuickAdapter<RepairOrderRequest.MaintainerProjectsListBean, BaseViewHolder> {

    /**
     * A fresh copy is built on each setDate, so adding the marker here never alters the bean's
     * list.
     */
    private List<String> mShowImages;
    private final int MAX_NUM = 6;
    private int mCanSelect;
    private List<String> mLastSelect = new ArrayList<>();
    /**
     * Set in convert just before initPicture, which reads it; the order of those two lines
     * matters.
     */
    private RecyclerView recyclerView;
    private PictureAdapter childAdapter;
    private OnChildPictureDeleteClick onChildPictureDeleteClick;
    private OnChildPictureItemClick onchildPictureItemClick;

    public RepairOrderAdapter(int layoutResId, @Nullable List<RepairOrderRequest.MaintainerProjectsListBean> data) {
        super(layoutResId, data);
    }

    private void initPicture(RepairOrderRequest.MaintainerProjectsListBean bean, final BaseViewHolder holder) {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The listeners below hand on this row's grid, not the field's last bound one.
        final PictureAdapter childAdapter = new PictureAdapter(mContext);
        this.childAdapter = childAdapter;
        recyclerView.setAdapter(childAdapter);
        // Starts the new grid with just the marker cell; convert then replaces it with the item's
        // pictures.
        setDate(null);
        childAdapter.setOnMyItemClickListener(new PictureAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int position) {
                // The layout position is read when the tap happens, so the activity gets the row's
                // current index.
                onChildPictureDeleteClick.setPictureDelete(position, holder.getLayoutPosition(), mCanSelect, mShowImages, childAdapter);
            }
        });
        childAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                onchildPictureItemClick.setPictureClick(position, holder.getLayoutPosition(), mCanSelect, mShowImages, childAdapter);
            }
        });
    }

    /**
     * Copies the given paths and appends the marker while fewer than six are present: ["a", "b"]
     * becomes ["a", "b", "add_item"], and six paths get no marker. null gives a list holding only
     * the marker.
     */
    private void setDate(List<String> showImages) {
        mCanSelect = MAX_NUM;
        mShowImages = new ArrayList<>();
        if (showImages != null) {
            mShowImages.addAll(showImages);
            mCanSelect = mCanSelect - mLastSelect.size();
        } else {
            mShowImages.clear();
        }
        // "add_item" marks the cell used to add another picture
        if (!mShowImages.contains("add_item")) {
            if (mShowImages.size() < 6) {
                mShowImages.add(mShowImages.size(), "add_item");
            }
        }

        // Writes to the grid stored in childAdapter, which initPicture has just set to this row's
        // grid.
        childAdapter.setData(mShowImages);
    }

    public void onDestory(){
        if (mShowImages != null) {
            mShowImages.clear();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderRequest.MaintainerProjectsListBean item) {
        // Holders are not recycled, so each row keeps its own grid, listeners and EditText.
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_repair_name, item.getName() == null ? "" : item.getName());
        recyclerView = helper.getView(R.id.repair_photos);

        initPicture(item, helper);
        // Strips markers from the bean's own list in place, so the bean holds only real paths, and
        // setDate adds the marker back on its copy.
        if (item.getSelectImg() != null && item.getSelectImg().size() > 0) {
            List<String> selecteImage = item.getSelectImg();
            Iterator<String> iterator = selecteImage.iterator();
            while (iterator.hasNext()) {
                String item2 = iterator.next();
                if (item2.equals("add_item")) {
                    iterator.remove();
                }
            }
            setDate(selecteImage);
        } else {
            setDate(null);
        }
        // Restores the stored reason on every bind; the activity's TextWatcher writes edits back
        // to the bean.
        EditText editText = helper.getView(R.id.item_repair_reason);
        if (item.getMaintainerCause() != null && !TextUtils.isEmpty(item.getMaintainerCause())) {
            editText.setText(item.getMaintainerCause());
        } else {
            editText.setText("");
        }
        // Lets a tap on the reason field reach the activity's OnItemChildClickListener.
        helper.addOnClickListener(R.id.item_repair_reason);
    }

    /**
     * parentPositon is the row's layout position; childAdapter is that row's grid.
     */
    public interface OnChildPictureDeleteClick {
        void setPictureDelete(int position, int parentPositon, int canSelect, List<String> mShowImages, PictureAdapter childAdapter);
    }

    public void setOnChildPictureDeleteClick(OnChildPictureDeleteClick onChildPictureDeleteClick) {
        this.onChildPictureDeleteClick = onChildPictureDeleteClick;
    }

    public interface OnChildPictureItemClick {
        void setPictureClick(int position, int parentPositon, int canSelect, List<String> mShowImages, PictureAdapter childAdapter);
    }

    public void setOnChildPictureItemClick(OnChildPictureItemClick onChildPictureItemClick) {
        this.onchildPictureItemClick = onChildPictureItemClick;
    }

}
