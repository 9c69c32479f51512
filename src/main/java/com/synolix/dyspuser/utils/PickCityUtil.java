/*
 * Builds the app's picker dialogs on the pickerview library and passes each choice back through a
 * small callback interface. initPickView fills two static lists shared by every caller, and
 * showPickViewOnlyCity reads them, so it only toasts until initPickView has run. The name pickers
 * take their lists from the caller. The time pickers format the chosen moment with a fixed pattern
 * and pass both the text and the Date on.
 */
package com.synolix.dyspuser.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.dorralor.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.bean.response.GetAddressListAllBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's pickers: a city, one or two columns of names, and appointment dates and times.
 */
public class PickCityUtil {
    /** How far ahead the date pickers reach. */
    private static final int DAYS_AHEAD = 30;

    /**
     * Parallel lists: cities.get(i) holds the city names of provinces.get(i), so they must grow
     * and shrink together.
     */
    private static final List<String> provinces = new ArrayList<>();
    private static final List<List<String>> cities = new ArrayList<>();

    public interface ChooseCityListener {
        void chooseCity(String city);
    }

    public interface ChoosePositionListener {
        void choosePosition(int position, String name);
    }

    public interface ChooseDPositionListener {
        void choosePosition(int position1, int position2, String name);
    }

    public interface ChooseTimeListener {
        void chooseTime(String time, Date date);
    }

    /**
     * Loads the provinces and their cities from the region tree the app keeps under "userAddress"
     * (its first node is the country, whose children are the provinces).
     */
    public static void initPickView(Context context) {
        // Clearing first makes a reload replace the lists rather than append to them, and leaves
        // them empty when no data is stored.
        provinces.clear();
        cities.clear();
        String json = new SharedPreferencesUtil(context).getString(DyspConstants.USERADDRESS);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Malformed JSON makes Gson throw out of this method after the lists were already cleared.
        List<GetAddressListAllBean> tree = new Gson().fromJson(json,
                new TypeToken<List<GetAddressListAllBean>>() {}.getType());
        if (tree == null || tree.isEmpty() || tree.get(0).getChildRegion() == null) {
            return;
        }
        for (GetAddressListAllBean province : tree.get(0).getChildRegion()) {
            List<String> names = new ArrayList<>();
            if (province.getChildRegion() != null) {
                for (GetAddressListAllBean city : province.getChildRegion()) {
                    names.add(city.getName());
                }
            }
            // A province without cities gets its own name as its only city, so every province
            // keeps a non-empty second wheel and both lists stay the same length.
            if (names.isEmpty()) {
                names.add(province.getName());
            }
            provinces.add(province.getName());
            cities.add(names);
        }
    }

    /** Province and city wheels, opened at the given city; hands back the chosen city's name. */
    public static void showPickViewOnlyCity(Context context, ChooseCityListener listener, String city, String province) {
        if (provinces.isEmpty()) {
            ToastUtils.show("暂无城市数据", context);
            return;
        }
        // An unknown province falls back to index 0. If that province lacks the city, the loop
        // scans the provinces and stops at the first that lists it; a city found only at index 4
        // moves p to 4. If none lists it, c stays -1 and the wheels open at p and its first city.
        int p = Math.max(0, provinces.indexOf(province));
        int c = cities.get(p).indexOf(city);
        for (int i = 0; c < 0 && i < cities.size(); i++) {
            if (cities.get(i).contains(city)) {
                p = i;
                c = cities.get(i).indexOf(city);
            }
        }
        // The callback indexes the same static lists, so they must not be reloaded while the
        // dialog is open.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context,
                (o1, o2, o3, v) -> listener.chooseCity(cities.get(o1).get(o2)))
                .setTitleText("选择城市")
                .setSelectOptions(p, Math.max(0, c))
                .build();
        picker.setPicker(provinces, cities);
        picker.show();
    }

    /**
     * One wheel: the null second and third lists leave only items shown, and the listener gets the
     * chosen index and its text.
     */
    public static void showSinglePickView(Context context, List<String> items, String title, ChoosePositionListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context,
                (o1, o2, o3, v) -> listener.choosePosition(o1, items.get(o1)))
                .setTitleText(title)
                .build();
        picker.setNPicker(items, null, null);
        picker.show();
    }

    /** Two linked wheels; the listener gets both positions and the second wheel's name. */
    public static void showDoublePickView(Context context, List<String> items1, List<List<String>> items2, String title,
                                          ChooseDPositionListener listener, int select1, int select2) {
        // items2.get(o1) must exist for each first-wheel index, so items2 needs one inner list per
        // entry of items1.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context,
                (o1, o2, o3, v) -> listener.choosePosition(o1, o2, items2.get(o1).get(o2)))
                .setTitleText(title)
                .setSelectOptions(select1, select2)
                .build();
        picker.setPicker(items1, items2);
        picker.show();
    }

    /** Date, hour and minute from now on; the time is given as "yyyy-MM-dd HH:mm". */
    public static void showDateTimeMinutePickView(Context context, String title, ChooseTimeListener listener) {
        showTimePicker(context, title, new boolean[]{true, true, true, true, true, false}, "yyyy-MM-dd HH:mm", listener);
    }

    /** Date and hour from now on; the time is given as "yyyy-MM-dd HH:00". */
    public static void showTimePickViewHour(Context context, String title, ChooseTimeListener listener) {
        // The 00 in the pattern is literal text, not a field, so an hour of 14 always comes out as
        // 14:00.
        showTimePicker(context, title, new boolean[]{true, true, true, true, false, false}, "yyyy-MM-dd HH:00", listener);
    }

    /** Day, hour and minute in steps of five minutes; the time is given as "yyyy-MM-dd HH:mm". */
    public static void showDateTimeMinuteWithFivePickView(Context context, String title, ChooseTimeListener listener) {
        final Calendar today = Calendar.getInstance();
        List<String> days = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        Calendar day = (Calendar) today.clone();
        // Inclusive bound: today plus 30 days gives 31 entries, labelled with month, day and
        // weekday in Chinese.
        for (int i = 0; i <= DAYS_AHEAD; i++) {
            days.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<String> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            hours.add(String.format(Locale.US, "%02d时", h));
        }
        List<String> minutes = new ArrayList<>();
        // Twelve entries, 00 to 55, so wheel index o3 stands for o3 * 5 minutes.
        for (int m = 0; m < 60; m += 5) {
            minutes.add(String.format(Locale.US, "%02d分", m));
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, (o1, o2, o3, v) -> {
            // The day counts from the instant the dialog was built, not from when the choice is
            // made; o1 = 2, o2 = 9, o3 = 7 gives two days on at 09:35:00.000. Nothing here rejects
            // a time already past on day 0; ProjectUtils.PickUpCompareTimeMoreWithFive checks that
            // lead.
            Calendar chosen = (Calendar) today.clone();
            chosen.add(Calendar.DAY_OF_MONTH, o1);
            chosen.set(Calendar.HOUR_OF_DAY, o2);
            chosen.set(Calendar.MINUTE, o3 * 5);
            chosen.set(Calendar.SECOND, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            Date date = chosen.getTime();
            listener.chooseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date), date);
        })
                .setTitleText(title)
                .setSelectOptions(0, today.get(Calendar.HOUR_OF_DAY))
                .build();
        picker.setNPicker(days, hours, minutes);
        picker.show();
    }

    private static void showTimePicker(Context context, String title, boolean[] type, final String pattern,
                                       ChooseTimeListener listener) {
        // The range runs from now to 30 days on, and the dialog opens at now, so the wheels offer
        // no earlier time.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, DAYS_AHEAD);
        TimePickerView picker = new TimePickerBuilder(context,
                (date, v) -> listener.chooseTime(new SimpleDateFormat(pattern, Locale.CHINA).format(date), date))
                .setType(type)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(title)
                .setRangDate(start, end)
                .setDate(start)
                .build();
        picker.show();
    }
}
