/*
 * Wraps a list of log entries, each naming a center, device, operator, receiver and operation with
 * its time.
 */
package com.synolix.dyspuser.bean.response;

import java.util.List;

public class GetlogBean {

    public List<logBean> list;

    /**
     * Non-static inner class; direct construction needs an enclosing GetlogBean.
     */
    public class logBean {

        public int centerId;
        public String centerName;
        public String createTs;
        public String deviceName;
        public int id;
        public String licenseeName;
        public String operate;
        public int operateType;
        public int operatorId;
        public String operatorName;
        public int receiverId;
        public String receiverName;

    }
}
