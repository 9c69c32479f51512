package com.synolix.dyspuser.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorralor.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.ui.manager.ChooseDeviceAdapter;
import com.synolix.dyspuser.ui.manager.ManagerModel;
import com.synolix.dyspuser.widget.CustomPopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens: prices, appointment-time checks, tap guard, phone numbers, chat,
 * the repair device chooser and device facts.
 */
public class ProjectUtils {
    private static final ProjectUtils INSTANCE = new ProjectUtils();
    private static final long MIN_CLICK_INTERVAL_MS = 1000;
    /** A people pickup set on the five-minute picker must be at least this far ahead. */
    private static final long FIVE_MINUTES_MS = 5 * 60 * 1000;
    /** Named here so that this helper does not pull the repair screen into its build. */
    private static final String REPAIR_ORDER_ACTIVITY = "com.synolix.dyspuser.ui.manager.repairorder.RepairOrderActivity";

    private long lastClickTime = -MIN_CLICK_INTERVAL_MS;

    public static ProjectUtils getInstance() {
        return INSTANCE;
    }

    /** The amount with two decimals, rounded half up, e.g. 12.5 gives "12.50". */
    public String getTwo(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * True when the tap may go ahead: more than a second has passed since the last accepted tap.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** An appointment ("yyyy-MM-dd HH:mm") must be later than now; otherwise a toast says so. */
    public boolean PickUpCompareTimeMore(String time, Context context) {
        return isAhead(time, 1, "预约时间需晚于当前时间", context);
    }

    /** An appointment ("yyyy-MM-dd HH:mm") must be at least five minutes from now. */
    public boolean PickUpCompareTimeMoreWithFive(String time, Context context) {
        return isAhead(time, FIVE_MINUTES_MS, "预约时间需晚于当前时间5分钟以上", context);
    }

    /** An install time ("yyyy-MM-dd HH:00") must be later than now. */
    public boolean compareTimeMore(String time, Context context) {
        return isAhead(time, 1, "安装时间需晚于当前时间", context);
    }

    /** True when the time is at least minLeadMs from now; otherwise the message is toasted. */
    private static boolean isAhead(String time, long minLeadMs, String message, Context context) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(String.valueOf(time));
            if (date.getTime() - System.currentTimeMillis() >= minLeadMs) {
                return true;
            }
        } catch (ParseException e) {
            message = "时间格式错误";
        }
        ToastUtils.show(message, context);
        return false;
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Opens the chat with a service staff member, whose chat account is the staff id. */
    public static void startChat(int staffId, Context context) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", String.valueOf(staffId));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A tapped chat push notification opens the app at its start screen. */
    public static void YunxinPushClick(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * Lets the user tick the house's devices to repair, then opens the repair order with the
     * ticked devices ("list") and the house ("userInfo") as JSON.
     */
    public void showChooseDevicePop(ManagerModel model, Context context) {
        final List<ManagerModel.AlarmsBean> alarms = model.getAlarms() != null
                ? model.getAlarms() : Collections.<ManagerModel.AlarmsBean>emptyList();
        for (ManagerModel.AlarmsBean alarm : alarms) {
            alarm.setCheck(false);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_device, null);
        RecyclerView list = view.findViewById(R.id.pop_choose_device_recy);
        final ChooseDeviceAdapter adapter = new ChooseDeviceAdapter(R.layout.item_choose_device, alarms);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            alarms.get(position).setCheck(!alarms.get(position).isCheck());
            adapter.notifyItemChanged(position);
        });
        final CustomPopupWindow window = new CustomPopupWindow.Builder().setContext(context)
                .setContentView(view).setBackGroudAlpha((Activity) context, 0.7f).setFouse(true)
                .setOutSideCancel(true).setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT).builder()
                .showAtLocation(R.layout.activity_manager, Gravity.BOTTOM, 0, 0);
        window.setOnClickListener(R.id.pop_choose_device_cancel, v -> window.dismiss());
        window.setOnClickListener(R.id.pop_choose_device_confirm, v -> {
            List<ManagerModel.AlarmsBean> chosen = new ArrayList<>();
            for (ManagerModel.AlarmsBean alarm : alarms) {
                if (alarm.isCheck()) {
                    chosen.add(alarm);
                }
            }
            if (chosen.isEmpty()) {
                ToastUtils.show("请选择报修设备", context);
                return;
            }
            Gson gson = new Gson();
            Intent intent = new Intent().setClassName(context, REPAIR_ORDER_ACTIVITY);
            intent.putExtra("list", gson.toJson(chosen));
            intent.putExtra("userInfo", gson.toJson(model));
            window.dismiss();
            context.startActivity(intent);
        });
    }

    /**
     * Compares two dotted version names part by part as numbers ("1.10" is newer than "1.9"; a
     * missing part counts as 0): 1 when the first is newer, -1 when older, 0 when the same.
     */
    public static int versionCompare(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /** The leading digits of a version part, 0 when there are none. */
    private static long number(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /** Seconds left as "x小时y分z秒" (leading zero units left out), or "0" when none are left. */
    public static String secToTime(long seconds) {
        if (seconds <= 0) {
            return "0";
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            text.append(minutes).append("分");
        }
        return text.append(seconds % 60).append("秒").toString();
    }

    /** The device's IPv4 address on its network, or the loopback address when it has none. */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** The phone's IMEI where the system gives it, else the device's Android id. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                id = telephony.getDeviceId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /** Whether a navigation bar takes part of the screen (the real screen is taller than the usable one). */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return false;
        }
        Display display = manager.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }
}
