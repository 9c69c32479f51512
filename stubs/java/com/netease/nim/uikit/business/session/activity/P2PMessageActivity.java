// Stand-in for the NIM UI kit's P2PMessageActivity: a simple one-to-one chat screen, as the chat service can't be
// had here. It is started with the extras "account" (the other side's account) and "nickName", shows them, keeps
// them in the app's preferences (where the chat helpers read them) and lists the messages kept for that account.
// statusBroadcast (the app came to the foreground) refreshes the list; serviceBroadcast ("account", "nickName":
// another staff member took over) switches the screen to that account. On opening it imports the chat records kept
// by the app's backend in place of those kept from an earlier opening, adds the greeting and hotline tips
// (ChangeUtils), and subscribes to the user's service assignment topic, which the app's MqttReceiveService turns
// into serviceBroadcast. While it is shown it asks the backend again every few seconds, the way the chat service
// would deliver, and adds the records that came since.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralor.common.utils.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.session.model.ChangeUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.synolix.dyspuser.BuildConfig;
import com.synolix.dyspuser.utils.MqttEngine;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import top.fighter_lee.mqttlibs.mqttv3.MqttException;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

public class P2PMessageActivity extends Activity {

    private static final long POLL_MS = 3000;

    private final statusBroadcast statusReceiver = new statusBroadcast();
    private final serviceBroadcast serviceReceiver = new serviceBroadcast();
    private final Runnable refresh = this::showMessages;
    private final MsgAdapter adapter = new MsgAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (imported >= 0) {
                importHistory();
            }
            handler.postDelayed(this, POLL_MS);
        }
    };
    private int imported = -1;
    private String account;
    private String nickName;
    private TextView title;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title = new TextView(this);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        showPeer(getIntent().getExtras());
        register(statusReceiver, statusBroadcast.class);
        register(serviceReceiver, serviceBroadcast.class);
        NIMClient.getService(MsgService.class).observeMessages(refresh, true);
        NIMClient.getService(MsgService.class).clearChattingHistory(account);
        importHistory();
        try {
            MqttEngine.getInstance().sub(new String[]{"TOPIC/YUNXINCHAT/" + preferences().getInt("userId")});
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void importHistory() {
        Request request = new Request.Builder()
                .url(System.getProperty("dysp.base.url", BuildConfig.BASE_URL) + "help/chat/history")
                .addHeader("Authorization", preferences().getString("Authorization")).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                runOnUiThread(() -> imported(body));
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /** The first import brings every record and the tips; a later one only the records that came since (newest first). */
    private void imported(String body) {
        JsonObject response = JsonParser.parseString(body).getAsJsonObject();
        JsonArray records = response.get("data") instanceof JsonArray ? response.getAsJsonArray("data") : new JsonArray();
        boolean first = imported < 0;
        if (!first && records.size() <= imported) {
            return;
        }
        JsonArray fresh = new JsonArray();
        for (int i = 0; i < records.size() - Math.max(imported, 0); i++) {
            fresh.add(records.get(i));
        }
        response.add("data", fresh);
        imported = records.size();
        ChangeUtils changeUtils = new ChangeUtils();
        changeUtils.change(response.toString(), adapter, this);
        for (IMMessage message : changeUtils.getImMessageList()) {
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        }
        if (first) {
            changeUtils.changeMsg(this);
            changeUtils.initMsg(this, adapter);
        }
    }

    private SharedPreferencesUtil preferences() {
        return new SharedPreferencesUtil(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
        handler.postDelayed(poll, POLL_MS);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(poll);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgService.class).observeMessages(refresh, false);
        unregisterReceiver(statusReceiver);
        unregisterReceiver(serviceReceiver);
        super.onDestroy();
    }

    private void register(BroadcastReceiver receiver, Class<?> action) {
        IntentFilter filter = new IntentFilter(action.getName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void showPeer(Bundle extras) {
        // the account may come as text or as a number
        Object given = extras != null ? extras.get("account") : null;
        account = given != null ? String.valueOf(given) : null;
        nickName = extras != null ? extras.getString("nickName") : null;
        title.setText(TextUtils.isEmpty(nickName) ? account : nickName + " (" + account + ")");
        keep("account", account);
        keep("nickName", nickName);
    }

    private void keep(String key, String value) {
        SharedPreferencesUtil preferences = preferences();
        if (TextUtils.isEmpty(value)) {
            preferences.remove(key);
        } else {
            preferences.putString(key, value);
        }
    }

    private void showMessages() {
        adapter.setNewData(NIMClient.getService(MsgService.class).queryMessages(account));
        if (adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public class statusBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // status 1: the app is in the foreground again
            if (intent.getIntExtra("status", 0) == 1) {
                showMessages();
            }
        }
    }

    public class serviceBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPeer(intent.getExtras());
            showMessages();
        }
    }
}
