/*
 * Shared constants for the app. Most are string keys: for example, DyspBaseFragment stores the
 * last phone under LAST_PHONE and reads the login token under TOKEN. The int codes tag activity
 * requests and results, SMS purposes, evaluation kinds, device open and close states, and pay
 * modes. A few strings are literal Chinese display labels. Every member is final except
 * BADGECOUNT, which is one mutable static shared by the whole process.
 */
package com.synolix.dyspuser;

/**
 * 常量类
 */

public class DyspConstants {

    /**
     * Only the key names live here, not the values. Where a key names persisted data, changing its
     * string leaves any value saved under the old key unreadable.
     */
    public static final String NETEASE_ACCOUNT="netease_account";
    public static final String NETEASE_TOKEN="netease_token";
    public static final String NETEASE_ROOM_ID="netease_room_id";
    public static final String NETEASE_APPKETY="netease_appkey";
    public static final String NETEASE_CENTER_ID ="netease_centerId";
    public static final String SERVICE_ACCOUNT="service_account";
    public static final String ONLINE_CENTER ="online_center";
    public static final String ONLINE_PROVINCE_NAME ="online_province";
    public static final String ONLINE_CENTER_NAME ="online_center_name";
    public static final String IS_FIRST_LOGIN="is_first_login";
    public static final String IS_AGREE="is_agree";

    /**
     * These keys use camelCase, unlike the snake_case keys above, so each must be copied exactly
     * where it is read or written.
     */
    public static final String PHONE="phone";
    public static final String ADDRESSONE="addressOne";
    public static final String ADDRESSTWO="addressTwo";
    public static final String EMERGENCY_CONTACT="emergencyContact";
    public static final String EMERGENCY_PHONE="emergencyPhone";
    public static final String CALL_OR_ORDER_ID="callOrderId";
    public static final String SMS_CODE="smsCode";
    public static final String USER_ID="userId";
    public static final String OFFICERID="officerId";
    public static final String PLATFORM_TYPE="platformType";
    public static final String PLATFORM_USER_ID="platformUserId";
    public static final String REGION_ID="regionId";
    public static final String CENTER_ID="centerId";
    public static final String ADD_ITEM="add_item";
    public static final String PHONE_LIST="phone_list";
    public static final String BIND_PHONE="bindPhone";
    public static final String IS_LOGIN="isLogin";
    public static final String CENTER="center";
    public static final String CENTER_PROVINCE="centerProvince";
    public static final String CENTER_NAME="centerName";
    public static final String USERNAME="userName";
    public static final String USERADDRESS="userAddress";
    public static final String HEAD_ICON_URL="headIconUrl";
    public static final String HELP_CENTER_ID="helpCenterId";
    public static final String IS_NEED_JOIN_ROOM="isNeedJoinRoom";
    public static final String LAST_PHONE="last_phone";
    public static final String HELP_TEXTS="helpTexts";
    public static final String HTML_URL="htmlUrl";
    public static final String HTML_URL_ID="urlId";
    public static final String HTML_FROM="htmlFrom";
    public static final String HTML_SHARE_IMAGE_URL="imageUrl";
    public static final String HTML_SHARE_CONTENT="content";
    /**
     * The URL ends in "id=", so a caller must append an article id directly, such as HTML_BASE_URL
     * + "42".
     */
    public static final String HTML_BASE_URL="http://www.app-server.example/index/article.html?id=";

    public static final String SYS_MSG_OFFICER_NAME="officerName";
    public static final String SYS_MSG_OFFICER_ICON="officerIcon";
    public static final String SYS_MSG_ORDER_TIME="orderTime";
    public static final String SYS_MSG_ORDER_ID="orderId";
    public static final String SYS_MSG_ORDER_TYPE="ordertype";

    /**
     * The codes 300 to 303 are distinct, so a result handler can tell which field came back.
     */
    public static final int BACK_RESULT_NAME=300;
    public static final int BACK_RESULT_CONTACT=301;
    public static final int BACK_RESULT_CONTACT_TEL=302;
    public static final int BACK_RESULT_ADDRESS=303;
    public static final String IS_RED="isRed";
    /**
     * Not final and starts at 0, so any code can change this count; the value lasts only while the
     * process lives.
     */
    public static int BADGECOUNT=0;
    public static final int ITEM_NEWS_CLCIK=1;
    public static final int ITEM_SHARE_CLCIK=2;
    public static final int ITEM_VIDEO_CLCIK=3;
    //用途
    public static final int SMS_REGISTER=0;//注册
    public static final int SMS_FORGET_PASSWORD=1;//忘记密码
    public static final int SMS_MODIFY_PHONE=3;//更改手机
    public static final int SMS_NEW_ACCOUNT=4;//第三方账号
    //消息类型
    public static final String TOPIC_LOCATION_HELP="TOPIC/OFFICERLOCATION/HELP/";
    public static final String TOPIC_ORDER_STATUS="TOPIC/OFFICER/ORDERSTATUS/";
    /**
     * These are literal display labels, so any comparison against them must match the Chinese text
     * exactly.
     */
    public static final String ALIPAY="支付宝";
    public static final String WXPAY="微信";
    public static final String CASHPAY="现金";
    public static final String GOODS_PICK_UP="小物品接送";
    public static final String PICK_UP="人员接送";
    /**
     * Besides naming the header, this string is the preferences key that DyspBaseFragment reads to
     * decide whether a token is stored.
     */
    public static final String TOKEN="Authorization";

    public static final int SEARCH_START_REQUEST=124;
    public static final int SEARCH_END_REQUEST=125;
    public static final int SEARCH_LOCA_RESULT=126;
    //activity_result_code
    public static final int REQUEST_TO_LOGIN=2000;//跳转到登录页面
    public static final int REQUEST_TO_MESSAGE=2001;//跳转到个人消息页面(订单,社区等)
    public static final int REQUEST_CODE_TO_EVA=2002;//跳转到评价
    public static final int REQUEST_CODE_TO_GPS=2003;//跳转到GpsInfoActivity页面
    public static final int RESULT_CODE_TO_SYS_MSG=3000;//跳转到SysMsgActivity页面(消息,订单等)
    public static final int RESULT_CODE_TO_MAIN=3001;//跳转到主页
    //评价类型
    public static final int EVALUATION_TYPE_OFFICER = 1;
    public static final int EVALUATION_TYPE_INSTALLER = 2;
    public static final int EVALUATION_TYPE_ORDER =3;
    public static final int EVALUATION_TYPE_REPAIR_ORDER =4;

    //设备打开状态常量
    public static final int OPEN_SUCCESS = 1;//成功
    public static final int OPEN_ING = 2;//进行中
    public static final int OPEN_FAILED = 3;//失败

    public static final int CLOSE_SUCCESS = 0;//成功
    public static final int CLOSE_ING = -2;//进行中
    public static final int CLOSE_FAILED = -3;//失败
    public static final int OPEN_ALL = 2;

    /**
     * CANCEL_ALL has the same value as OPEN_SUCCESS (1).
     */
    public static final int CANCEL_ALL = 1;

    //设备状态 0:关闭状态 1:打开状态
    public static final int DEVICE_OPEN = 1;//打开状态
    public static final int DEVICE_CLOSE = 0;//关闭状态
    /**
     * Balance payment is 0 and online payment is 1.
     */
    public static final int GOOD_PAY = 0;//余额支付
    public static final int ONLINEHELP_PAY = 1;//在线支付

}
