/*
 * Wraps a list of message records, each with order, authorizer, licensee, device, content, center
 * and receiver fields.
 */
package com.synolix.dyspuser.bean.response;

import java.util.List;

public class GetMessageBean {

    public List<MessageBean> list;

    /**
     * A non-static inner class, so code creating one directly needs an enclosing GetMessageBean
     * instance.
     */
    public class MessageBean {

        public int aflag;
        public String aorderId;
        public int aorderStatus;
        public int aorderType;
        public String bauthorizerId;
        public String bauthorizerName;
        public String bdeviceName;
        public String blicenseeId;
        public String blicenseeName;
        public String boperation;
        public String ccontent;
        public int centerId;
        public String createTs;
        public int id;
        public int receiverId;
        public String receiverName;
        public String type;

    }
}
