/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server endpoint, and
 * Retrofit builds the implementation at runtime. Calls cover accounts, login and SMS codes, news
 * and messages, devices and their permissions, help requests, orders, payments, goods and videos.
 * A method's arguments become URL query parameters (@Query), a converter-serialized body (@Body),
 * form fields (@Field) or multipart parts (@Part). Each method returns an RxJava Observable, so
 * Retrofit needs an RxJava 2 call adapter registered. The request is only sent when the Observable
 * is subscribed, and each new subscription sends it again.
 */
package com.synolix.dyspuser.network;

import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.bean.WhiteListBean;
import com.synolix.dyspuser.bean.request.AuthorizeNBRequest;
import com.synolix.dyspuser.bean.request.AuthorizeTraditionRequest;
import com.synolix.dyspuser.bean.request.BindPhoneRequest;
import com.synolix.dyspuser.bean.request.BindRequest;
import com.synolix.dyspuser.bean.request.CallHelpRequest;
import com.synolix.dyspuser.bean.request.CancelHelpReuqest;
import com.synolix.dyspuser.bean.request.CheckOperatePsdRequest;
import com.synolix.dyspuser.bean.request.EditPwdRequest;
import com.synolix.dyspuser.bean.request.EditUserInfoRequest;
import com.synolix.dyspuser.bean.request.EvaOfficerRequest;
import com.synolix.dyspuser.bean.request.EvaRequest;
import com.synolix.dyspuser.bean.request.ForgetPwdRequest;
import com.synolix.dyspuser.bean.request.GetBannerRequest;
import com.synolix.dyspuser.bean.request.GetHelpContentRequest;
import com.synolix.dyspuser.bean.request.GetLogRequest;
import com.synolix.dyspuser.bean.request.GetSafeInfoRequest;
import com.synolix.dyspuser.bean.request.LoginRequest;
import com.synolix.dyspuser.bean.request.OperateDeviceRequest;
import com.synolix.dyspuser.bean.request.RegisterRequest;
import com.synolix.dyspuser.bean.request.SendHelpTextReuqest;
import com.synolix.dyspuser.bean.request.SetCenterRequest;
import com.synolix.dyspuser.bean.response.AlarmPerBean;
import com.synolix.dyspuser.bean.response.AppVersionBean;
import com.synolix.dyspuser.bean.response.CallHelpBean;
import com.synolix.dyspuser.bean.response.CenterInfoBean;
import com.synolix.dyspuser.bean.response.EditUserInfoBean;
import com.synolix.dyspuser.bean.response.FindOfficerBean;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;
import com.synolix.dyspuser.bean.response.GetBannerBean;
import com.synolix.dyspuser.bean.response.GetHelpTextBean;
import com.synolix.dyspuser.bean.response.GetMessageBean;
import com.synolix.dyspuser.bean.response.GetlogBean;
import com.synolix.dyspuser.bean.response.HelpStatusBean;
import com.synolix.dyspuser.bean.response.LoginBean;
import com.synolix.dyspuser.bean.response.MyFamilyBean;
import com.synolix.dyspuser.bean.response.NeteaseInfoBean;
import com.synolix.dyspuser.bean.response.ReadFlagBean;
import com.synolix.dyspuser.bean.response.RegisterBean;
import com.synolix.dyspuser.bean.response.SafeInfoBean;
import com.synolix.dyspuser.bean.response.UserBean;
import com.synolix.dyspuser.pay.WXPayResult;
import com.synolix.dyspuser.ui.commonvideo.VideoList.VideoListModel;
import com.synolix.dyspuser.ui.commonvideo.VideoTypesModel;
import com.synolix.dyspuser.ui.evaluation.EvaHelpRequest;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeLockRequest;
import com.synolix.dyspuser.ui.family.authorize.request.AuthorizeMonitorRequest;
import com.synolix.dyspuser.ui.goodscenter.GoodRequest;
import com.synolix.dyspuser.ui.goodscenter.GoodsTypeResponse;
import com.synolix.dyspuser.ui.goodscenter.gooddetail.GoodDetailResponse;
import com.synolix.dyspuser.ui.goodscenter.gooddetail.GoodPhoneModel;
import com.synolix.dyspuser.ui.goodscenter.goodstype.GoodsTypeListResponse;
import com.synolix.dyspuser.ui.manager.ManagerModel;
import com.synolix.dyspuser.ui.manager.lock.LockOpenRequest;
import com.synolix.dyspuser.ui.manager.repairorder.RepairOrderRequest;
import com.synolix.dyspuser.ui.myorder.OfficerModel;
import com.synolix.dyspuser.ui.myorder.checkschedule.CheckScheduleModel;
import com.synolix.dyspuser.ui.myorder.checkschedule.OfficerLocationModel;
import com.synolix.dyspuser.ui.myorder.orderdetail.OrderDetailModel;
import com.synolix.dyspuser.ui.myorder.orderlist.OrderListModel;
import com.synolix.dyspuser.ui.myorder.repairorderdetail.RepairOrderDetailModel;
import com.synolix.dyspuser.ui.nimservice.NimAccountModel;
import com.synolix.dyspuser.ui.onekeyhelp.onekeyhistory.OneKeyHistoryModel;
import com.synolix.dyspuser.ui.onlinehelp.DefaultCenterModel;
import com.synolix.dyspuser.ui.onlinehelp.OnlineHelpModel;
import com.synolix.dyspuser.ui.onlinehelp.PickupOne.CountPriceModel;
import com.synolix.dyspuser.ui.onlinehelp.PickupOne.PickupModel;
import com.synolix.dyspuser.ui.onlinehelp.PickupRequest;
import com.synolix.dyspuser.utils.log.LogDto;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * 注册
     *
     * @param registerRequest
     * @return
     */
    @POST("auth/applicant/register")
    Observable<Response<BaseResponse<RegisterBean>>> register(@Body RegisterRequest registerRequest);

    /**
     * 获取短信验证码
     *
     * @param phone
     * @return
     */
    @POST("auth/applicant/sendSms")
    Observable<Response<BaseResponse<Object>>> sendSms(@Query("phone") String phone, @Query("type") int type);

    /**
     * 获取绑定用短信验证码
     *
     * @param phone
     * @return
     */
    @POST("auth/applicant/sendSmsBind")
    Observable<Response<BaseResponse<Integer>>> sendSmsBind(@Query("phone") String phone);

    /**
     * 校验短信验证码
     *
     * @return
     */
    @POST("auth/applicant/checkCaptcha")
    Observable<Response<BaseResponse<Object>>> checkSms(@Query("captcha") String code,
                                                        @Query("phone") String phone,
                                                        @Query("type") int type);

    /**
     * 校验用户名是否可用
     *
     * @param phone
     * @return
     */
    @POST("auth/applicant/checkPhone")
    Observable<Response<BaseResponse<Object>>> checkPhone(@Query("phone") String phone);

    /**
     * 登录
     *
     * @param loginRequest
     * @return
     */
    @POST("auth/applicant/login")
    Observable<Response<BaseResponse<LoginBean>>> login(@Body LoginRequest loginRequest);

    /**
     * 第三方登录
     *
     * @param uid
     * @return
     */
    @POST("auth/applicant/otherLogin")
    Observable<Response<BaseResponse<LoginBean>>> otherLogin(@Query("uid") String uid,
                                                             @Query("type") int type);

    /**
     * 修改密码
     *
     * @param editPwdRequest
     * @return
     */
    @POST("auth/applicant/editPwd")
    Observable<Response<BaseResponse<Object>>> editPwd(@Body EditPwdRequest editPwdRequest);

    /**
     * 获取文件上传地址
     *
     * @param parts
     * @return
     */
    @Multipart
    @POST("auth/oss/upload")
    Observable<Response<BaseResponse<List<String>>>> upLoadFiles(
            @Query("tag") int tag,
            @Part List<MultipartBody.Part> parts);

    /**
     * 修改用户信息
     *
     * @param editUserInfoRequest
     * @return
     */
    @POST("auth/applicant/editUserInfo")
    Observable<Response<BaseResponse<EditUserInfoBean>>> editUserInfo(@Body EditUserInfoRequest editUserInfoRequest);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("auth/applicant/getUserInfo")
    Observable<Response<BaseResponse<UserBean>>> getUserInfo();

    /**
     * 获取网点信息
     *
     *
     *
     * @return
     */

    @GET("auth/center/getAll")
    Observable<Response<BaseResponse<List<CenterInfoBean>>>> getCenterInfo();


    /**
     *  密码校验
     *
     *  @param checkOperatePsdRequest
     * @return
     */
    @POST("auth/applicant/verifyOperatingPwd")
    Observable<Response<BaseResponse<Object>>> checkPassword(@Body CheckOperatePsdRequest checkOperatePsdRequest);

    /**
     *  操作密码设置
     *
     *  @param editPwdRequest
     * @return
     */
    @POST("auth/applicant/editOperatingPwd")
    Observable<Response<BaseResponse<Object>>> editOperatingPwd(@Body EditPwdRequest editPwdRequest);

    /**
     * 获取首页信息
     *
     * @return
     */
    @POST("news/applicant/article/list")
    Observable<Response<BaseResponse<SafeInfoBean>>> getSafeInfo(@Body GetSafeInfoRequest request);


    /**
     * 获取首页轮播信息
     *
     * @return
     */
    @POST("news/applicant/banner/list")
    Observable<Response<BaseResponse<GetBannerBean>>> getBanner(@Body GetBannerRequest request);


    /**
     * 查看单篇文章并标记已读
     *
     * @return
     */
    @POST("news/applicant/article/findOne")
    Observable<Response<BaseResponse>> addReaded(@Query("id") int id);

    /**
     * 获取操作日志
     *
     *
     * @return
     */
    @POST("msg/applicant/operateMsg/list")
    Observable<Response<BaseResponse<GetlogBean>>> getLog(@Body GetLogRequest request);

    /**
     * 获取操作日志中的设备名称列表
     *
     *
     * @return
     */
    @FormUrlEncoded
    @POST("msg/applicant/operateMsg/listDeviceName")
    Observable<Response<BaseResponse<List<String>>>> getDeviceList(@Field("receiverId") int receiverId);

    /**
     * 获取操作日志中的操作人名称列表
     *
     *
     * @return
     */
    @FormUrlEncoded
    @POST("msg/applicant/operateMsg/listOperatorName")
    Observable<Response<BaseResponse<List<String>>>> getOperatorList(@Field("receiverId") int receiverId);
    /**
     * 获取系統消息
     *
     *
     * @return
     */
    @GET("msg/applicant/sysMsg/list")
    Observable<Response<BaseResponse<GetMessageBean>>> getMessage(@Query("receiverId") int receiverId,
                                                                  @Query("centerId") int centerId,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);


    /**
     * 获取布撤防设备状态
     *

     * @return
     */
    @GET("device/applicant/device/alarm")
    Observable<Response<BaseResponse<List<ManagerModel>>>> getManagerDeviceList(@Query("userId") int userId);


    /**
     * 锁门列表
     *

     * @return
     */
    @GET("device/applicant/device/slock")
    Observable<Response<BaseResponse<List<ManagerModel>>>> getLockList(@Query("userId") int userId);

    /**
     * 监控设备列表
     *

     * @return
     */
    @GET("device/applicant/device/surveillance")
    Observable<Response<BaseResponse<List<ManagerModel>>>> getMonitorList(@Query("userId") int userId);

    /**
     * 布防
     *

     * @return
     */
    @PUT("device/applicant/device/alarmDefence")
    Observable<Response<BaseResponse<Boolean>>> openDevice(@Query("id") int id,
                                                           @Body OperateDeviceRequest request);

    /**
     * 撤防
     *

     * @return
     */
    @PUT("device/applicant/device/alarmWithdraw")
    Observable<Response<BaseResponse<Boolean>>> cancelDevice(@Query("id") int id,
                                                             @Body OperateDeviceRequest request);

    /**
     * NB设备布防
     *

     * @return
     */
    @PUT("device/applicant/device/nbDefenceV2")
    Observable<Response<BaseResponse<String>>> openNBDevice(@Query("id") int id,
                                                           @Body OperateDeviceRequest request);

    /**
     * NB设备撤防
     *

     * @return
     */
    @PUT("device/applicant/device/nbWithdrawV2")
    Observable<Response<BaseResponse<String>>> cancelNBDevice(@Query("id") int id,
                                                             @Body OperateDeviceRequest request);

    /**
     * 打开锁
     *

     * @return
     */
    @PUT("device/applicant/device/unlock")
    Observable<Response<BaseResponse<Boolean>>> openLock(@Query("id") int id,
                                                         @Body LockOpenRequest request);
    /**
     * 查询绑定账号信息
     *

     * @return
     */
    @POST("auth/applicant/checkAuth")
    Observable<Response<BaseResponse<Object>>> chechBindInfo(@Query("uid") String uid,
                                                             @Query("type") int type);

    /**
     * 第三方账号绑定
     *

     * @return
     */
    @POST("auth/applicant/bindAuth")
    Observable<Response<BaseResponse<LoginBean>>> bindComplete(@Body BindRequest bindRequest);

    /**
     * 绑定手机号
     *

     * @return
     */
    @POST("auth/applicant/registerAndBind")
    Observable<Response<BaseResponse<LoginBean>>> bindPhone(@Body BindPhoneRequest bindPhoneRequest);


    /**
     * 退出登录
     *

     * @return
     */
    @POST("auth/applicant/loginOut")
    Observable<Response<BaseResponse<Object>>> exit();


    /**
     * 获取家庭成员
     *

     * @return
     */
    @GET("auth/applicant/getFamily")
    Observable<Response<BaseResponse<List<MyFamilyBean>>>> getFamilyList();
    /**
     * 获取授权设备列表
     *

     * @return
     */
    @GET("device/applicant/device/devices")
    Observable<Response<BaseResponse<List<AlarmPerBean>>>> getAlarmPerList(@Query("userId") int userId,
                                                                           @Query("familyId") int familyId);


    /**
     * 新增网络摄像头授权权限
     *

     * @return
     */
    @POST("device/applicant/surveillancePermission/add")
    Observable<Response<BaseResponse<Object>>> authMonitor(@Body AuthorizeMonitorRequest authorizeMonitorRequest);

    /**
     * 新增锁门授权权限
     *

     * @return
     */
    @POST("device/applicant/SLockPermission/add")
    Observable<Response<BaseResponse<Object>>> authorizeLock(@Body AuthorizeLockRequest authorizeLockRequest);

    /**
     * 新增NB授权权限
     *

     * @return
     */
    @POST("device/applicant/NBAlarmPermission/add")
    Observable<Response<BaseResponse<Object>>> authorizeNB(@Body AuthorizeNBRequest authorizeNBRequest,
                                                           @Query("userId") int userId,
                                                           @Query("userName") String userName);


    /**
     * 删除NB授权权限
     *

     * @return
     */
    @DELETE("device/applicant/NBAlarmPermission/del")
    Observable<Response<BaseResponse<Object>>> cancelAuthorizeNB(@Query("id") int id,
                                                                 @Query("userId") int userId,
                                                                 @Query("userName") String userName);

    /**
     * 新增传统授权权限
     *

     * @return
     */
    @POST("device/applicant/traditionalAlarm/addPermission")
    Observable<Response<BaseResponse<Object>>> authorizeTradition(@Body AuthorizeTraditionRequest authorizeTraditionRequest,
                                                           @Query("userId") int userId,
                                                           @Query("userName") String userName);

    /**
     * 删除传统授权权限
     *

     * @return
     */
    @POST("device/applicant/traditionalAlarm/deletePermission")
    Observable<Response<BaseResponse<Object>>> cancelAuthorizeTradition(@Query("id") int id,
                                                                 @Query("userId") int userId,
                                                                 @Query("userName") String userName);

    /**
     * 获取直播地址
     *

     * @return
     */
    @GET("device/applicant/device/getRtspUrl")
    Observable<Response<BaseResponse<String>>> getDeviceUrl(@Query("deviceNum") String deviceNum);

    /**
     * 删除网络摄像头授权权限
     *

     * @return
     */
    @DELETE("device/applicant/surveillancePermission/del")
    Observable<Response<BaseResponse<Object>>> cancelAuthMonitor(@Query("id") int id);

    /**
     * 修改电话号码
     *

     * @return
     */
    @POST("auth/applicant/editPhone")
    Observable<Response<BaseResponse<Object>>> editPhone(@Query("phone") String phone,
                                                         @Query("captcha") String captcha);
    /**
     * 忘记密码
     *

     * @return
     */
    @POST("auth/applicant/forgetPwd")
    Observable<Response<BaseResponse<Object>>> forgetPwd(@Body ForgetPwdRequest forgetPwdRequest);

    /**
     * 删除授权锁门权限
     *

     * @return
     */
    @DELETE("device/applicant/SLockPermission/del")
    Observable<Response<BaseResponse<Object>>> cancelAuthLock(@Query("id") int id);


    /**
     * 上报安装人员评价
     *

     * @return
     */
    @PUT("device/applicant/device/addEvaluate")
    Observable<Response<BaseResponse<Object>>> commitInstaller(@Body EvaRequest evaRequest);
    /**
     * 获取默认网点
     *

     * @return
     */
    @GET("help/applicant/help/isAvailable")
    Observable<Response<BaseResponse<DefaultCenterModel.CenterListBean>>> getDefaultCenter(@Query("tag") int tag);


    /**
     * 获取所有网点
     *

     * @return
     */
    @GET("help/applicant/help/listAvailableCenter")
    Observable<Response<BaseResponse<List<DefaultCenterModel>>>> getCenterList(@Query("tag") int tag);

    /**
     * 获取求助类型
     *

     * @return
     */
    @GET("help/applicant/help/listType")
    Observable<Response<BaseResponse<List<OnlineHelpModel>>>> getHelpList();


    /**
     * 获取指定网点的求助类型
     *

     * @return
     */
    @GET("help/applicant/help/listTypeByCenterId")
    Observable<Response<BaseResponse<List<OnlineHelpModel>>>> getHelpListByCenterId(@Query("centerId") int centerId);
    /**
     * 手动上报
     *

     * @return
     */
    @POST("warn/applicant/callAndPushMqtt")
    Observable<Response<BaseResponse<CallHelpBean>>> callHelp(@Body CallHelpRequest callHelpRequest);

    /**
     * 获取求助状态
     *

     * @return
     */
    @GET("warn/applicant/findCallingOrder")
    Observable<Response<BaseResponse<HelpStatusBean>>> getHelpStatus();


    /**
     * 获取短信群发内容
     *

     * @return
     */
    @POST("warn/admin/helptext/list")
    Observable<Response<BaseResponse<List<GetHelpTextBean>>>> getHelpText(@Body GetHelpContentRequest getHelpContentRequest);

    /**
     * 按键告警发送短信
     *

     * @return
     */
    @POST("warn/applicant/sendHelpText")
    Observable<Response<BaseResponse<Object>>> sendHelpText(@Body SendHelpTextReuqest sendHelpTextReuqest);

    /**
     * 拖车获取当前配置
     *

     * @return
     */
    @GET("help/applicant/help/getShuttleConfig")
    Observable<Response<BaseResponse<PickupModel>>> getpickInfo(@Query("tag") int tag,
                                                                @Query("centerId")int centerId);

    /**
     * 拖车获取当前配置
     *

     * @return
     */
    @GET("help/applicant/help/getShuttleConfigV2")
    Observable<Response<BaseResponse<PickupModel>>> getpickInfoV2(@Query("tag") int tag);
    /**
     * 创建拖车求助订单
     *

     * @return
     */
    @POST("help/applicant/help/createHelpOrder")
    Observable<Response<BaseResponse<PickupRequest>>> sendPickupRequest(@Body PickupRequest pickupRequest);
    /**
     * 计算价格
     *

     * @return
     */
    @GET("help/common/count")
    Observable<Response<BaseResponse<Integer>>> count(@Query("centerId") int centerId,
                                                      @Query("modelsConfigId") int modelsConfigId,
                                                      @Query("distance") double distance);


    /**
     * 删除订单
     *

     * @return
     */
    @GET("help/applicant/order/deleteV2")
    Observable<Response<BaseResponse<Object>>> deleteOrder(@Query("orderCode") String orderCode);

    /**
     * 取消求助
     *

     * @return
     */
    @POST("warn/applicant/cancel")
    Observable<Response<BaseResponse<Object>>> cancelHelp(@Body CancelHelpReuqest cancelHelpReuqest);

    /*
     *取消商品订单
     *

     * @return
     */
    @GET("help/applicant/order/cancel")
    Observable<Response<BaseResponse<Object>>> cancelOrder(@Query("productOrderId") int productOrderId);


    /**
     * 上传错误日志
     *

     * @return
     */
    @POST("auth/basic/saveErrorInfo")
    Observable<BaseResponse> uploadLog(@Body LogDto logDto);

    /**
     * 删除家庭成员

     * @return
     */
    @GET("auth/applicant/deleteFamily")
    Observable<Response<BaseResponse<Object>>> deleteMember(@Query("id") int id);

    /**
     * 添加家庭成员

     * @return
     */
    @GET("auth/applicant/addFamily")
    Observable<Response<BaseResponse<List<MyFamilyBean>>>> addMember(@Query("phone") String phone);
    /*
     *获取消息已读状态
     *

     * @return
     */
    @GET("msg/applicant/sysMsg/findFlag")
    Observable<Response<BaseResponse<ReadFlagBean>>> getReadFlag(@Query("userId") int userId);
    /**
     * 上报服务评价

     * @return
     */
    @POST("warn/applicant/evaluate/addEvaluate")
    Observable<Response<BaseResponse<Object>>> commit(@Body EvaOfficerRequest evaOfficerRequest);

    /*
     *获取服务人员信息
     *

     * @return
     */
    @GET("msg/applicant/sysMsg/findOfficer")
    Observable<Response<BaseResponse<FindOfficerBean>>> findOfficer(@Query("orderId") String orderId,
                                                                    @Query("AOrderType") int AOrderType);

    /*
     *获取安装人员信息
     *

     * @return
     */
    @GET("device/applicant/device/EvaluateMessage")
    Observable<Response<BaseResponse<FindOfficerBean>>> findInstaller(@Query("orderNum") int orderNum);

    /*
     *获取云信初始化信息
     *

     * @return
     */
    @POST("warn/yunxin/getInitInfo")
    Observable<Response<BaseResponse<NeteaseInfoBean>>> getWYinfo();

    /*
     *获取APP版本信息
     *

     * @return
     */
    @GET("auth/appConfig/getOne")
    Observable<Response<BaseResponse<AppVersionBean>>> getAppVersion(@Query("id")int id);

    /**
     *  白名单
     *
     *  @param whiteListBean
     * @return
     */
    @POST("auth/deviceRecord/edit")
    Observable<Response<BaseResponse>> postWhiteInfo(@Body WhiteListBean whiteListBean);

    /**
     * 支付宝支付获取签名
     *
     * @return
     */
    @GET("help/alipay/pay")
    Observable<Response<BaseResponse<String>>> getAliPayInfo(@Query("orderCode")String orderCode);

    /**
     * 支付宝支付成功回传
     *
     * @return
     */
    @GET("help/alipay/callback")
    Observable<Response<BaseResponse<Object>>> getPayCallBack(@Query("orderCode")String orderCode);

    /**
     * 修改支付类型
     *
     * @return
     */
    @GET("help/applicant/order/updatePaymentV2")
    Observable<Response<BaseResponse<Object>>> changePay(@Query("orderCode")String orderCode,
                                                         @Query("payment")int payment);

    /**
     * 微信支付获取签名
     *
     * @return
     */
    @GET("help/wxpay/pay")
    Observable<Response<BaseResponse<WXPayResult>>> getWXInfo(@Query("orderCode")String orderCode,
                                                              @Query("spbill_create_ip") String spbillCreateIp);


    /**
     * 上报服务评价
     *
     * @return
     */
    @POST("help/applicant/evaluate/add")
    Observable<Response<BaseResponse<Object>>> sendCommitOrder(@Body EvaHelpRequest evaHelpRequest);

    /**
     * 获取客服电话
     *
     * @return
     */
    @GET("auth/basic/getCustomerPhone")
    Observable<Response<BaseResponse<String>>> getSysPhone();


    /**
     * 获取NIM在线客服
     *
     * @return
     */
    @GET("help/chat/getOnlineService")
    Observable<Response<BaseResponse<NimAccountModel>>> getServiceAccount();

    /**
     * 获取指定网点NIM客服
     *
     * @return
     */
    @GET("help/chat/getServiceByCenterId")
    Observable<Response<BaseResponse<NimAccountModel>>> getServiceAccountByCenterId(@Query("centerId")int centerId);

    /**
     * 获取历史求助列表
     *
     * @return
     */
    @GET("warn/applicant/findHisCallOrder")
    Observable<Response<BaseResponse<List<OneKeyHistoryModel>>>> getOneKeyHistory(@Query("index")int index,
                                                                                  @Query("limit")int limit);

    /**
     * 获取视频列表
     *

     * @return
     */
    @GET("news/applicant/video/listVideo")
    Observable<Response<BaseResponse<List<VideoListModel>>>> getVideoList(@Query("type")int type,
                                                                          @Query("search")String search);



    /**
     * 获取视频类别
     *

     * @return
     */
    @GET("news/applicant/video/listType")
    Observable<Response<BaseResponse<List<VideoTypesModel>>>> getVideoTypes();

    /**
     * 获取商品类别
     *

     * @return
     */
    @GET("help/applicant/productType/list")
    Observable<Response<BaseResponse<List<GoodsTypeResponse>>>> getGoodTypes();

    /**
     * 获取地址列表
     *

     * @return
     */
    @GET("auth/Region/listAll")
    Observable<Response<BaseResponse<List<GetAddressListAllBean>>>> getAddresslistAll();

    /**
     * 获取商品列表
     *

     * @return
     */
    @GET("help/applicant/product/list")
    Observable<Response<BaseResponse<GoodsTypeListResponse>>> getGoodList(@Query("typeId") int typeId,
                                                                          @Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 获取商品详情
     *

     * @return
     */
    @GET("help/applicant/product/detail")
    Observable<Response<BaseResponse<GoodDetailResponse>>> getGoodDetail(@Query("productId")int productId);

    /**
     * 提交商品订单
     *

     * @return
     */
    @POST("help/applicant/order/submit")
    Observable<Response<BaseResponse<GoodRequest>>> sendGoodOrder(@Body GoodRequest goodRequest);

    /**
     * 获取订单服务人员位置
     *

     * @return
     */
    @GET("help/applicant/help/getOfficeLocation")
    Observable<Response<BaseResponse<OfficerLocationModel>>> getOnlineOfficerLocation(@Query("orderId")int orderId);
    /**
     * 获取客服联系方式列表
     *

     * @return
     */
    @GET("auth/applicant/hotline")
    Observable<Response<BaseResponse<List<GoodPhoneModel>>>> getPhoneList();


    /**
     * 获取订单列表
     *

     * @return
     */
    @GET("help/applicant/order/list")
    Observable<Response<BaseResponse<OrderListModel>>> getOrderList(@Query("status") int status,
                                                                    @Query("pageNum")int pageNum,
                                                                    @Query("pageSize")int pageSize);
    /**
     * 获取订单详情
     *

     * @return
     */
    @GET("help/applicant/order/getV3")
    Observable<Response<BaseResponse<OrderDetailModel>>> getOrderDetail(@Query("orderCode")String orderCode);

    /**
     * 计算价格
     *

     * @return
     */
    @POST("help/common/countV3")
    Observable<Response<BaseResponse<Integer>>> postCount(@Body CountPriceModel countPriceModel);

    /**
     * 获取服务人员信息
     *

     * @return
     */
    @GET("help/applicant/help/getOfficerInfo")
    Observable<Response<BaseResponse<OfficerModel>>> getOfficerInfo(@Query("officerId")int officerId);

    /**
     * 计算价格
     *

     * @return
     */
    @GET("help/common/countV2")
    Observable<Response<BaseResponse<Integer>>> countV2(@Query("centerId") int centerId,
                                                        @Query("modelsConfigId") int modelsConfigId,
                                                        @Query("distance") double distance,
                                                        @Query("tag") int tag);


    /*
     *确定现金支付
     *

     * @return
     */
    @GET("help/cashPayV2")
    Observable<Response<BaseResponse<Object>>> cashPay(@Query("orderCode") String orderCode);

    /**
     * 上报维修评价
     *

     * @return
     */
    @POST("help/applicant/maintainerEvaluate/add")
    Observable<Response<BaseResponse<Object>>> commitRepairOrder(@Body EvaHelpRequest evaHelpRequest);

    /**
     * 设置常用网点
     *

     * @return
     */
    @POST("auth/applicant/editCenter")
    Observable<Response<BaseResponse<Object>>> setCenter(@Body SetCenterRequest setCenterRequest);

    /**
     * 提交维修情况
     *

     * @return
     */
    @POST("help/applicant/maintainer/submit")
    Observable<Response<BaseResponse<RepairOrderRequest>>> sendRepairOrder(@Body RepairOrderRequest repairOrderRequest);

    /**
     * 查看维修详情
     *

     * @return
     */
    @GET("help/applicant/maintainer/detail")
    Observable<Response<BaseResponse<RepairOrderDetailModel>>> getRepairOrderDetail(@Query("maintainerOrderId") int maintainerOrderId);

    /**
     * 获取拖车进度
     *

     * @return
     */
    @GET("help/applicant/help/progress")
    Observable<Response<BaseResponse<CheckScheduleModel>>> getSchedule(@Query("shuttleOrderId")int shuttleOrderId);

    /**
     * 获取服务人员位置
     *

     * @return
     */
    @GET("help/applicant/help/getHelpPoint")
    Observable<Response<BaseResponse<OfficerLocationModel>>> getOfficerLocation(@Query("centerId")int centerId,@Query("officerId")int officerId);

    /**
     * 取消拖车订单
     *

     * @return
     */
    @GET("help/applicant/help/cancel")
    Observable<Response<BaseResponse<Object>>> cancelPickupOrder(@Query("shuttleOrderId")int shuttleOrderId);

}
