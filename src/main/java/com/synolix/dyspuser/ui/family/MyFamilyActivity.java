/*
 * Family-members screen: loads the member list through MyFamilyPresenter, shows it with
 * MembersListAdapter, and lets the user add members by account number or delete them. mTvStatus
 * acts as a two-state toggle. Its tag records the mode, and each switch updates the adapter
 * status, the label text and the add button together. setNormal and setEmpty swap between the list
 * and an empty placeholder. Deletion is split in two steps: showDelete stores the row position
 * before calling the presenter, and deleteMemberSuccess later removes the row at that stored
 * position.
 */
package com.synolix.dyspuser.ui.family;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseActivity;
import com.synolix.dyspuser.bean.response.MyFamilyBean;
import com.synolix.dyspuser.widget.DyspCommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MyFamilyActivity extends DyspBaseActivity<MyFamilyPresenter> implements MyFamilyContract.View {

    /**
     * The tags are compared by reference in onViewClick, so mTvStatus must only ever be tagged
     * with these exact constants.
     */
    public static final String END_TAG = "end";
    public static final String EDIT_TAG = "edit";
    public static final String EDIT_TEXT = "管理";
    public static final String END_TEXT = "完成";
    /**
     * Shared with MembersListAdapter: EDIT shows delete icons, END shows authorize areas.
     */
    public static final int EDIT = 1;
    public static final int END = 2;

    @BindView(R.id.recyclerview_my_family_member_list)
    RecyclerView mRvMenberList;
    @BindView(R.id.iv_my_family_tab_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_my_family_tab_status)
    TextView mTvStatus;
    @BindView(R.id.btn_my_family_add)
    Button mBtnAdd;
    @BindView(R.id.tv_family_empty_add)
    TextView mTvEmptyAdd;
    @BindView(R.id.layout_default_family)
    LinearLayout mLlDefault;
    @BindView(R.id.layout_content_family)
    NestedScrollView mNsContent;

    private MembersListAdapter mAdapter;

    private List<MyFamilyBean> mData = new ArrayList<>();
    //删除的家人id
    private int mId;
    //删除的家人所在item的position
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void initPresenter() {
        presenter = new MyFamilyPresenter(this, context);
    }

    @Override
    protected void initData() {
        presenter.getFamilyList();
    }

    @Override
    protected void initView() {
        // Starts in END_TAG to match the adapter's default END status. Without a tag, the first
        // tap on the toggle would match neither branch.
        mTvStatus.setTag(END_TAG);
        initFamilyList();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_my_family_tab_return, R.id.tv_my_family_tab_status, R.id.btn_my_family_add, R.id.tv_family_empty_add})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_family_tab_return:
                finish();
                break;
            case R.id.tv_my_family_tab_status:
                if (mTvStatus.getTag() == END_TAG) {
                    mAdapter.setStatus(EDIT);
                    mTvStatus.setText(END_TEXT);
                    mTvStatus.setTag(EDIT_TAG);
                    mBtnAdd.setVisibility(View.VISIBLE);
                    // Entering edit mode shows the content area and the add button even when the
                    // list is empty, so a member can still be added from there.
                    setNormal();
                } else if (mTvStatus.getTag() == EDIT_TAG) {
                    mAdapter.setStatus(END);
                    mTvStatus.setText(EDIT_TEXT);
                    mTvStatus.setTag(END_TAG);
                    mBtnAdd.setVisibility(View.GONE);
                    // Leaving edit mode with no members falls back to the empty placeholder.
                    if (mData == null || mData.size() <= 0) {
                        setEmpty();
                    }
                }
                break;
            case R.id.btn_my_family_add:
                addMember();
                break;
            case R.id.tv_family_empty_add:
                addMember();
                break;
            default:
                break;
        }
    }

    private void addMember() {
        DyspCommonDialog dialog = new DyspCommonDialog(context);
        dialog.show();
        dialog.showInput();
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the input to digits and at most 11 characters.
        dialog.setInputLength(11);
        dialog.setInputHint("");
        dialog.setDialogTitle("请输入家人账号");
        dialog.setOnConfirmClickListener(() -> {
            String memName = dialog.getInput();
            // An empty entry shows a toast and keeps the dialog open; only a non-empty one closes
            // it and calls the presenter.
            if (!TextUtils.isEmpty(memName)) {
                dialog.dismiss();
                presenter.addMember(memName);
            } else {
                showToast("请输入家人账号");
            }
        });
        dialog.setOnCancelClickListener(() -> {
            dialog.dismiss();
        });
    }

    private void initFamilyList() {
        mAdapter = new MembersListAdapter(this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRvMenberList.setLayoutManager(manager);
        mRvMenberList.setAdapter(mAdapter);

        mAdapter.setOnMyItemClickListener(new MembersListAdapter.OnMyItemClick() {
            @Override
            public void onMyItemClick(int position) {
                String name = mData.get(position).getFamilyName();
                // A null member name becomes an empty string, so the delete prompt never shows the
                // word null.
                name = name == null ? "" : name;
                showDelete(position, name);
            }
        });
    }

    private void showDelete(int position, String name) {
        DyspCommonDialog dialog = new DyspCommonDialog(context);
        dialog.show();
        dialog.setDialogMessage("确定删除“" + name + "”?");
        dialog.setOnConfirmClickListener(() -> {
            dialog.dismiss();
            int id = mData.get(position).getId();
            //删除成功需要使用
            mId = id;
            // mPosition is stored before the request so that deleteMemberSuccess removes the right
            // row. Starting a second deletion before the first one answers would overwrite it.
            mPosition = position;
            presenter.deleteMember(id);
        });
        dialog.setOnCancelClickListener(() -> {
            dialog.dismiss();
        });
    }

    @Override
    public void getFamilyListSuccess(List<MyFamilyBean> members) {
        // A null or empty result shows the placeholder and leaves mData as it was.
        if (members != null && members.size() > 0) {
            mData = members;
            mAdapter.setData(members);
            setNormal();
        } else {
            setEmpty();
        }
    }

    @Override
    public void getFamilyListFailed() {
        setEmpty();
    }

    @Override
    public void addMemberSuccess(List<MyFamilyBean> members) {
        // A null or empty response changes nothing on screen. A non-empty one replaces the data
        // and moves the screen into edit mode, with the add button shown.
        if (members != null && members.size() > 0) {
            mData = members;
            mAdapter.setData(members);
            mAdapter.setStatus(EDIT);
            mTvStatus.setText(END_TEXT);
            mTvStatus.setTag(EDIT_TAG);
            mBtnAdd.setVisibility(View.VISIBLE);
            setNormal();
        }
    }

    @Override
    public void deleteMemberSuccess() {
        // Relies on mPosition having been set by showDelete for this same request.
        mData.remove(mPosition);
        mAdapter.setData(mData);
        if (mData == null || mData.size() <= 0) {
            // Once the last member is gone, the screen returns to the default mode and the
            // placeholder, just as when the toggle is tapped on an empty list.
            mAdapter.setStatus(END);
            mTvStatus.setText(EDIT_TEXT);
            mTvStatus.setTag(END_TAG);
            mBtnAdd.setVisibility(View.GONE);
            setEmpty();
        }
    }

    private void setNormal() {
        mLlDefault.setVisibility(View.GONE);
        mNsContent.setVisibility(View.VISIBLE);
        mTvStatus.setVisibility(View.VISIBLE);
    }

    private void setEmpty() {
        mLlDefault.setVisibility(View.VISIBLE);
        mNsContent.setVisibility(View.GONE);
        // INVISIBLE keeps the status label's space in the title bar while hiding it when there is
        // nothing to manage.
        mTvStatus.setVisibility(View.INVISIBLE);
    }
}
