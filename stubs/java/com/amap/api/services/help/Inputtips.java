// Stand-in for AMap's input tips: finds the places of the stand-in's place list whose name or
// address holds the keyword (within the query's city when limited) and hands them to the listener.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.PLACES) {
            boolean inCity = !query.cityLimit || place.area().contains(query.city);
            boolean match = !query.keyword.isEmpty()
                    && (place.name.contains(query.keyword) || place.address().contains(query.keyword));
            if (inCity && match) tips.add(new Tip(place));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
