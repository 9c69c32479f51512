/*
 * Shows family members as rows with a name and a round avatar, in one of two modes. status decides
 * whether each row shows a delete icon (editing) or an authorize area (default), and setStatus
 * switches the mode and redraws every row. Tapping the authorize area opens
 * AuthorizeManageActivity with that member's details. Tapping the delete icon hands the row
 * position to the listener set through setOnMyItemClickListener, which MyFamilyActivity uses to
 * confirm and carry out the deletion.
 */
package com.synolix.dyspuser.ui.family;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.utils.ImageUtil;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.bean.response.MyFamilyBean;
import com.synolix.dyspuser.ui.family.authorize.AuthorizeManageActivity;

public class MembersListAdapter extends BaseAdapter<MyFamilyBean, MembersListAdapter.ViewHolder> {
    /**
     * Holds MyFamilyActivity.EDIT or MyFamilyActivity.END, and starts in END so a fresh list opens
     * in the default mode.
     */
    private int status = MyFamilyActivity.END;//状态为2 是默认没有编辑状态，为1是编辑状态
    private OnMyItemClick mMyItemClick;

    public MembersListAdapter(Context context) {
        super(context);
    }

    public void setOnMyItemClickListener(OnMyItemClick myItemClick) {
        mMyItemClick = myItemClick;
    }

    public void setStatus(int status) {
        this.status = status;
        // Every visible row must switch between delete icon and authorize area, so the whole data
        // set is redrawn rather than single items.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(final ViewHolder holder, final int position) {
        //默认是没有编辑状态
        if (status == MyFamilyActivity.END) {
            holder.ivDel.setVisibility(View.GONE);
            holder.lLMenberAuthorize.setVisibility(View.VISIBLE);
        } else if (status == MyFamilyActivity.EDIT) {
            holder.ivDel.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the authorize area's space, so the rest of the row
            // does not shift when editing starts.
            holder.lLMenberAuthorize.setVisibility(View.INVISIBLE);
        }
        final String name = data.get(position).getFamilyName();
        final String profile = data.get(position).getProfile();
        final int familyId = data.get(position).getFamilyId();
        final int userId = data.get(position).getUserId();
        holder.tvMemberName.setText(name == null ? "" : name);
        ImageUtil.loadCircleImg(context, profile, holder.ivMenberIcon, R.mipmap.user_icon_default);

        holder.lLMenberAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AuthorizeManageActivity.class);
                // The name is checked again from the data at click time, while the extras use the
                // values captured at bind time. If the name is null, the activity starts with no
                // extras at all.
                if (data.get(position).getFamilyName() != null) {
                    intent.putExtra("MemberName", name);
                    intent.putExtra("MemberHeadIcon", profile);
                    intent.putExtra("familyId", familyId);
                    intent.putExtra("userId", userId);
                }
                context.startActivity(intent);
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mMyItemClick must be set before any delete icon is tapped, and it receives the
                // position captured when this row was bound.
                mMyItemClick.onMyItemClick(position);
            }
        });
    }


    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family_list_item;
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.iv_my_family_del)
        ImageView ivDel;
        @BindView(R.id.iv_my_family_member_icon)
        ImageView ivMenberIcon;
        @BindView(R.id.tv_my_family_member_name)
        TextView tvMemberName;
        @BindView(R.id.layout_my_family_member_authorize)
        LinearLayout lLMenberAuthorize;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(View itemView) {
            // Fills the @BindView fields from the row view.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMyItemClick {
        void onMyItemClick(int position);
    }
}
