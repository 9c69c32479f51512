/*
 * Turns a JSON chat history reply into NIM SDK IMMessage objects for a P2P session, with time
 * separator tips placed between them, and saves standalone tip messages (a greeting, a service
 * hotline line, the current time) into local message storage. One lazily created instance holds
 * the state. change() rebuilds imMessageList, tipsCount and dataModels, and callers then read them
 * through getImMessageList() and getTipsCount(). initMsg() reads dataModels inside its network
 * callback, so what it saves depends on whether change() ran before it and found records. Every
 * tip built here has roaming and unread counting turned off.
 */
package com.netease.nim.uikit.business.session.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dorralor.common.base.BaseResponse;
import com.netease.nim.uikit.business.session.model.chat.OrderAttachment;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeUtils {

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a reference to an instance that is not fully constructed yet.
     */
    private volatile static ChangeUtils instance;

    /*
    获取实例
     */
    public static ChangeUtils getInstance(){
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two threads that both passed the outer check from each creating an
        // instance.
        if (instance == null) {
            synchronized (ChangeUtils.class) {
                if (instance == null) {
                    instance = new ChangeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Filled by change() in display order, with time tips mixed in. Each call replaces it with a
     * new list, so a list returned earlier is not changed by later calls. It is null until
     * change() has run once.
     */
    private List<IMMessage> imMessageList;
    private MsgAdapter msgAdapter;
    /**
     * Timestamp of the last message that got a time tip. The gap is measured from that message,
     * not from the message just before. Example with an interval of 300000 and messages at
     * 1000000, 1200000 and 1400000: the first gets a tip (1000000 − 0 > 300000), the second does
     * not (200000), and the third does (400000 > 300000), even though it is only 200000 after the
     * second.
     */
    private Long lastTime;
    /**
     * Number of time separators added to imMessageList by the last change(). Server TIPS records
     * are not counted because they are never added.
     */
    private int tipsCount;
    /**
     * Records from the last change(), reversed in place, or null if the reply had no data.
     * initMsg's callback also reads this field, from the OkHttp thread.
     */
    private List<DataModel> dataModels;

    /**
     * Precondition: message must be a JSON object, because the result of fromJson is used without
     * a null check. If the data array is null or empty, nothing is added to imMessageList and
     * tipsCount stays 0. Only a current-time tip is saved to local storage in that case.
     */
    public void change(String message, MsgAdapter msgAdapter, Context context) {
        this.msgAdapter = msgAdapter;
        this.imMessageList = new ArrayList<>();
        lastTime = 0L;
        tipsCount = 0;
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        Gson gson = new Gson();
        ResponseModel responseModel = gson.fromJson(message, ResponseModel.class);
        dataModels = responseModel.getData();
        if (dataModels != null) {
            // The list is reversed in place, so messages are built in the opposite order to the
            // reply. The same reversed list stays in dataModels for initMsg.
            Collections.reverse(dataModels);
        }
        if (dataModels != null && dataModels.size() > 0) {
            for (int i = 0; i < dataModels.size(); i++) {
                // Each record's message field is itself a JSON string, so it gets a second Gson
                // parse into MsgModel.
                MsgModel msgModel = gson.fromJson(dataModels.get(i).getMessage(), MsgModel.class);
                if (!"TIPS".equals(msgModel.getMsgType())) {
                    // msgTimestamp is a Long and is unboxed here, so a record without a timestamp
                    // throws NullPointerException on this line.
                    if (msgModel.getMsgTimestamp() - lastTime > NimUIKitImpl.getOptions().displayMsgTimeWithInterval) {
                        String timeShowString = TimeUtil.getTimeShowString(msgModel.getMsgTimestamp(), false);
                        // The separator is a tip message whose session id is the stored account
                        // and whose content is the formatted time.
                        IMMessage timeTip = MessageBuilder.createTipMessage(sp.getString("account"), SessionTypeEnum.P2P);
                        timeTip.setContent(timeShowString);
                        timeTip.setStatus(MsgStatusEnum.success);
                        CustomMessageConfig config = new CustomMessageConfig();
                        // Turning off unread counting keeps separators out of the unread badge.
                        config.enableUnreadCount= false;
                        config.enableRoaming = false;
                        timeTip.setConfig(config);
                        imMessageList.add(timeTip);
                        lastTime = msgModel.getMsgTimestamp();
                        tipsCount++;
                    }
                }
                // msgType must be non-null, because a switch on a null String throws
                // NullPointerException. Types that match no case add nothing.
                switch (msgModel.getMsgType()) {
                    case "TEXT":
                        IMMessage messageText = MessageBuilder.createTextMessage(msgModel.getFromAccount(), SessionTypeEnum.P2P, msgModel.getBody());
                        messageText.setStatus(MsgStatusEnum.success);
                        // A direction of 1 marks the record as sent by this side (Out). Any other
                        // value is treated as received (In).
                        if (dataModels.get(i).getDirection() == 1) {
                            messageText.setDirect(MsgDirectionEnum.Out);
                        } else {
                            messageText.setDirect(MsgDirectionEnum.In);
                        }
                        messageText.setFromAccount(msgModel.getFromAccount());
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableRoaming = false;
                        messageText.setConfig(config);
                        imMessageList.add(messageText);
                        break;
                    case "PICTURE":
                        // The attach field is a JSON string with the image's w, h, url and size.
                        ImgAudioModel imgAudioModel = gson.fromJson(msgModel.getAttach(), ImgAudioModel.class);
                        ImageAttachment attachment = new ImageAttachment();
                        attachment.setHeight(imgAudioModel.getH());
                        attachment.setWidth(imgAudioModel.getW());
                        attachment.setPath(imgAudioModel.getUrl());
                        attachment.setUrl(imgAudioModel.getUrl());
                        attachment.setSize(imgAudioModel.getSize());
                        IMMessage imageMessage = MessageBuilder.createCustomMessage(msgModel.getFromAccount(), SessionTypeEnum.P2P, attachment);
                        // The attachment is marked as transferred and the status as success, so
                        // the history item is shown as already complete.
                        imageMessage.setAttachStatus(AttachStatusEnum.transferred);
                        imageMessage.setStatus(MsgStatusEnum.success);
                        imageMessage.setDirect(dataModels.get(i).getDirection() == 1 ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
                        imageMessage.setFromAccount(msgModel.getFromAccount());
                        CustomMessageConfig config2 = new CustomMessageConfig();
                        config2.enableRoaming = false;
                        imageMessage.setConfig(config2);
                        imMessageList.add(imageMessage);
                        break;
                    case "AUDIO":
                        // For audio, only url, dur and size are read from the attach JSON.
                        ImgAudioModel imgAudioModel1 = gson.fromJson(msgModel.getAttach(), ImgAudioModel.class);
                        AudioAttachment audioAttachment = new AudioAttachment();
                        audioAttachment.setUrl(imgAudioModel1.getUrl());
                        audioAttachment.setDuration(imgAudioModel1.getDur());
                        audioAttachment.setSize(imgAudioModel1.getSize());
                        IMMessage audioMessage = MessageBuilder.createCustomMessage(msgModel.getFromAccount(), SessionTypeEnum.P2P, audioAttachment);
                        audioMessage.setAttachStatus(AttachStatusEnum.transferred);
                        audioMessage.setStatus(MsgStatusEnum.success);
                        audioMessage.setDirect(dataModels.get(i).getDirection() == 1 ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
                        audioMessage.setFromAccount(msgModel.getFromAccount());
                        CustomMessageConfig config3 = new CustomMessageConfig();
                        config3.enableRoaming = false;
                        audioMessage.setConfig(config3);
                        imMessageList.add(audioMessage);
                        break;
                    case "LOCATION":
                        LocationModel locationModel = gson.fromJson(msgModel.getAttach(), LocationModel.class);
                        // Latitude, longitude and title come from the attach JSON, and the SDK's
                        // location builder creates the message.
                        IMMessage locationMessage = MessageBuilder.createLocationMessage(msgModel.getFromAccount(), SessionTypeEnum.P2P, locationModel.getLat(), locationModel.getLng(), locationModel.getTitle());
                        locationMessage.setStatus(MsgStatusEnum.success);
                        locationMessage.setDirect(dataModels.get(i).getDirection() == 1 ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
                        locationMessage.setFromAccount(msgModel.getFromAccount());
                        CustomMessageConfig config4 = new CustomMessageConfig();
                        config4.enableRoaming = false;
                        locationMessage.setConfig(config4);
                        imMessageList.add(locationMessage);
                        break;
                    case "CUSTOM":
                        // The order payload sits under a data key in the attach JSON.
                        // OrderModel.type is not read.
                        OrderModel orderModel = gson.fromJson(msgModel.getAttach(), OrderModel.class);
                        OrderAttachment attachment1 = orderModel.getData();
                        IMMessage orderMessage = MessageBuilder.createCustomMessage(msgModel.getFromAccount(), SessionTypeEnum.P2P, attachment1);
                        orderMessage.setStatus(MsgStatusEnum.success);
                        // Order cards are set to In whatever the record's direction says.
                        orderMessage.setDirect(MsgDirectionEnum.In);
                        orderMessage.setFromAccount(msgModel.getFromAccount());
                        CustomMessageConfig config5 = new CustomMessageConfig();
                        config5.enableRoaming = false;
                        orderMessage.setConfig(config5);
                        imMessageList.add(orderMessage);
                        break;
                    // Server TIPS records are only logged. They produce no message and, because of
                    // the check above, no time separator.
                    case "TIPS":
                        Log.d("p2p", "change: " + msgModel.getBody());
                        break;
                }

            }
        } else {
            // With an empty history, the current time is saved as a local tip instead of being
            // added to the list.
            String timeShowString = TimeUtil.getTimeShowString(System.currentTimeMillis(), false);
            IMMessage timeTip = MessageBuilder.createTipMessage(sp.getString("account"), SessionTypeEnum.P2P);
            timeTip.setContent(timeShowString);
            timeTip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount= false;
            config.enableRoaming = false;
            timeTip.setConfig(config);
            // saveMessageToLocal with true also notifies the SDK's observers, so an open session
            // can show the tip.
            NIMClient.getService(MsgService.class).saveMessageToLocal(timeTip, true);
            lastTime = System.currentTimeMillis();
        }

    }

    /**
     * Saves a greeting tip to local storage. The name is chosen in this order: the stored nickName
     * if it is not empty, then UserInfoHelper.getUserName, and otherwise getUserDisplayName, which
     * is used even if it is empty.
     */
    public void changeMsg(Context context){
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        String account = sp.getString("account");
        String name = sp.getString("nickName");
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        String realName = UserInfoHelper.getUserName(account);
        String shortName = UserInfoHelper.getUserDisplayName(account);
        if (!TextUtils.isEmpty(name)) {
            message.setContent("您好，" + name + "为您服务");
        } else if (!TextUtils.isEmpty(realName)) {
            message.setContent("您好，" + realName + "为您服务");
        } else {
            message.setContent("您好，" + shortName + "为您服务");
        }
        message.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount= false;
        config.enableRoaming = false;
        message.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    /**
     * Returns the list built by the last change(), or null if change() has never run.
     */
    public List<IMMessage> getImMessageList() {
        return imMessageList;
    }

    public int getTipsCount() {
        return tipsCount;
    }

    private boolean isFlag;
    private int Imgposition;
    private int Audioposition;

    /**
     * Asynchronously fetches the help phone number for the center id stored under "online_center".
     * On a parsable reply with non-empty data, it first saves a current-time tip (only if the last
     * change() found records) and then the hotline tip. Both saves happen on OkHttp's callback
     * thread, not the UI thread.
     */
    public void initMsg(Context context, MsgAdapter msgAdapter){
        this.msgAdapter = msgAdapter;
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        int centerId = sp.getInt("online_center");
        OkHttpClient httpClient = new OkHttpClient();
        // fetch the service hotline of the current center and save it as a local tip message
        Request request = new Request.Builder().url(System.getProperty("dysp.base.url", com.synolix.dyspuser.BuildConfig.BASE_URL) + "auth/applicant/helpPhone?centerId=" + centerId).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            // Network failures are dropped: no tip is saved and nothing is logged.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so it can be read only once.
                String string = response.body().string();
                Gson gson = new Gson();
                BaseResponse<String> baseResponse;
                try {
                    // The anonymous TypeToken keeps the generic argument String, which a plain
                    // class literal would lose.
                    baseResponse = gson.fromJson(string, new TypeToken<BaseResponse<String>>(){}.getType());
                } catch (JsonParseException e) {
                    return;
                }
                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getData())) {
                    // This reads state left by change(). If change() has not run or found no
                    // records, the time tip is skipped and only the hotline tip is saved.
                    if (dataModels != null && dataModels.size() > 0) {
                        String timeShowString = TimeUtil.getTimeShowString(System.currentTimeMillis(), false);
                        IMMessage message = MessageBuilder.createTipMessage(sp.getString("account"), SessionTypeEnum.P2P);
                        message.setContent(timeShowString);
                        message.setStatus(MsgStatusEnum.success);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableUnreadCount= false;
                        config.enableRoaming = false;
                        message.setConfig(config);
                        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                    }
                    IMMessage message = MessageBuilder.createTipMessage(sp.getString("account"), SessionTypeEnum.P2P);
                    // The text ends with the phone number returned in the reply's data.
                    message.setContent("您好，如有需要可拨打客服电话" + baseResponse.getData());
                    message.setStatus(MsgStatusEnum.success);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableUnreadCount= false;
                    config.enableRoaming = false;
                    message.setConfig(config);
                    NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
                }
            }
        });
    }
}
