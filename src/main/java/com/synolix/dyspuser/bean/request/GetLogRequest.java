/*
 * Public fields hold paging, filter ids, names, a key and start and end times as text.
 */
package com.synolix.dyspuser.bean.request;

public class GetLogRequest {

    public int pageNum;
    public int pageSize;
    public int centerId;
    public String content;
    public String endTs;
    public String deviceName;
    public int operateTypeEnum;
    public String operatorName;
    public int receiverId;
    public String startTs;
    public String key;
}
