/*
 * Public static string keys naming tracked app events: nearby-location search and choice, driver
 * position and order status received over MQTT, price calculation, and the user's start point, end
 * point and driving distance.
 */
package com.synolix.dyspuser.utils.log;

public class LogConstant {
    //查询附近点
    public static String SEARCH_LOCATION_LIST = "search_location_list";
    public static String CHOOSE_LOCATION = "choose_location";

    //查询订单详情中司机定位
    public static String MQTT_LOCATION_SUB = "mqtt_location_sub";//mqtt长链接保存定位信息
    public static String MQTT_LOCATION_SUC = "mqtt_location_suc";//mqtt获取的保存定位信息是否成功

    //查询订单详情的订单状态
    public static String MQTT_ORDER_STATUS = "mqtt_order_status";//mqtt长链接保存订单状态信息
    public static String MQTT_ORDER_STATUS_SUC = "mqtt_order_status_suc";//mqtt获取的保存订单状态信息是否成功

    //计算价格
    public static String CALCULATION_PRICE_GOODS = "calculation_price_goods";
    /**
     * Goods and passenger price calculations are logged under separate keys.
     */
    public static String CALCULATION_PRICE_PEOPLE = "calculation_price_people";

    public static String  USER_START_POINT ="user_start_point";

    public static String  USER_END_POINT ="user_end_point";

    public static String  USER_DRIVE_DISTANCE ="user_drive_distance";

}
