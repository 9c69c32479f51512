/*
 * Chat bubble for order messages: it shows the attachment's order name and price and wires a
 * button that publishes the attachment over MQTT. bindContentView uses the three text views looked
 * up in inflateContentView, so inflation must have run before any binding.
 */
package com.netease.nim.uikit.business.session.model.chat;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.synolix.dyspuser.utils.MqttEngine;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import top.fighter_lee.mqttlibs.mqttv3.MqttException;

public class OrderMsgViewHolder extends MsgViewHolderBase {

    private OrderAttachment attachment;
    private TextView msgOrderName;
    private TextView msgOrderPrice;
    private TextView msgOrderBtn;

    public OrderMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_order_pickup;
    }

    @Override
    protected void inflateContentView() {
        this.msgOrderName = (TextView) findViewById(R.id.msg_order_name);
        this.msgOrderPrice = (TextView) findViewById(R.id.msg_order_price);
        this.msgOrderBtn = (TextView) findViewById(R.id.msg_order_btn);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the message's attachment is an OrderAttachment, as the parser builds
        // for type 1; any other attachment class throws ClassCastException here.
        attachment = (OrderAttachment) message.getAttachment();
        msgOrderName.setText(attachment.getOrderName());
        // The int price is shown as-is after a currency sign, with no decimal scaling, so 1500
        // displays as ¥1500.
        msgOrderPrice.setText(String.valueOf("¥" + attachment.getPrice()));
        msgOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                   // The listener reads the attachment field at click time, so it sends whichever
                   // attachment was bound last. Gson serializes its fields, including the
                   // inherited type and the status, and the JSON is published on the click topic
                   // before the holder subscribes to that same topic. A failing MQTT call is only
                   // logged.
                   MqttEngine.getInstance().pub("TOPIC/CHAT/CLICK", new Gson().toJson(attachment));
                   MqttEngine.getInstance().sub(new String[] {"TOPIC/CHAT/CLICK"});
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
