/*
 * Implements the main screen's presenter by sending requests through the shared Retrofit service
 * and reporting results to the bound view. Every method follows the same chain: get the service
 * from RetrofitManager, apply an RxSchedulers transformer, and subscribe a BaseObserver built with
 * view and rxManager, overriding onBizSuccess and sometimes onBizFailure. view, context and
 * rxManager come from BasePresenterImpl. Only getAppVersion filters a result before it reaches the
 * view; the other handlers pass response data straight through.
 */
package com.synolix.dyspuser.ui.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.WhiteListBean;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.request.SetCenterRequest;
import com.synolix.dyspuser.bean.response.AppVersionBean;
import com.synolix.dyspuser.bean.response.CallHelpBean;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;
import com.synolix.dyspuser.bean.response.HelpStatusBean;
import com.synolix.dyspuser.bean.response.NeteaseInfoBean;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.utils.ProjectUtils;

import java.util.List;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {


    /**
     * The view is the callback target for the handlers below, and context is used only to read the
     * installed package version.
     */
    public MainPresenter(MainContract.View view, Context context) {
        super(view, context);
    }

    @Override
    public void callHelp(CallHelpRequest request) {
        // Unlike the other requests this uses ioMain rather than applyProgressBar, so the
        // progress-bar transformer is not applied to the help call.
        RetrofitManager.getService().callHelp(request)
                .compose(RxSchedulers.ioMain())
                .subscribe(new BaseObserver<CallHelpBean>(view, rxManager) {
                    @Override
                    public void onBizFailure(String resultMsg) {
                        // Keeps the base failure handling and then tells the view, so the screen
                        // learns of a rejected help call as well as a successful one.
                        super.onBizFailure(resultMsg);
                        view.callHelpFailed();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<CallHelpBean> response) {
                        view.callHelpSuccess(response.getData());
                    }
                });
    }

    @Override
    public void checkWhiteList(WhiteListBean bean) {
        // The raw BaseObserver leaves the response untyped; success is only logged and the view is
        // never called back.
        RetrofitManager.getService().postWhiteInfo(bean)
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        Log.d("MainActivity", "白名单信息上传成功！");
                    }
                });
    }

    @Override
    public void getAddresslistAll() {
        RetrofitManager.getService().getAddresslistAll()
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<List<GetAddressListAllBean>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<GetAddressListAllBean>> response) {
                        view.getAddresslistAllSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getAppVersion(int version) {
        RetrofitManager.getService().getAppVersion(version)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<AppVersionBean>(view, rxManager) {
                    // Only defers to the base handling, so a failed version check produces no view
                    // callback.
                    @Override
                    public void onBizFailure(String resultMsg) {
                        super.onBizFailure(resultMsg);
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<AppVersionBean> response) {
                        Log.d("MainActivity", "getVersion成功");
                        // A missing payload is skipped silently, which also keeps the comparison
                        // below from dereferencing null.
                        if (null != response.getData()) {
                            try {
                                // Compares the server's version string with the installed
                                // versionName read from the package manager; a result of 0, or any
                                // value other than 1, leaves the view uncalled.
                                int futureAppVersion = ProjectUtils.versionCompare(response.getData().getVersion(),
                                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);

                                // 1 means the server version is newer than the installed one
                                if (futureAppVersion == 1) {
                                    view.getAppVersionSuccess(response.getData());
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void getCenterInfo() {
        RetrofitManager.getService().getCenterInfo()
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<List<CenterInfoBean>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<CenterInfoBean>> response) {
                        view.getCenterInfoSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getHelpStatus() {
        RetrofitManager.getService().getHelpStatus()
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<HelpStatusBean>(view, rxManager) {
                    @Override
                    public void onBizFailure(String resultMsg) {
                        super.onBizFailure(resultMsg);
                        // Works like callHelp: base failure handling runs first, then the view is
                        // told the status could not be read.
                        view.getHelpStatusFailed();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse<HelpStatusBean> response) {
                        view.getHelpStatusSuccess(response.getData());
                    }
                });
    }

    @Override
    public void getNeteaseinfo() {
        // The service method is getWYinfo while the presenter and view use getNeteaseinfo; the
        // result reaches the view unchanged.
        RetrofitManager.getService().getWYinfo()
                .compose(RxSchedulers.applyProgressBar(rxManager,view))
                .subscribe(new BaseObserver<NeteaseInfoBean>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<NeteaseInfoBean> response) {
                        view.getNeteaseinfoSuccess(response.getData());
                    }
                });
    }

    @Override
    public void setCenter(SetCenterRequest request) {
        RetrofitManager.getService().setCenter(request)
                .compose(RxSchedulers.applyProgressBar(rxManager, view))
                .subscribe(new BaseObserver<Object>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<Object> response) {
                        view.setCenterSuccess();
                    }
                });
    }
}
