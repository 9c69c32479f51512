/*
 * Public fields hold only the page number and page size.
 */
package com.synolix.dyspuser.bean.request;

public class GetSafeInfoRequest {
    public int pageNum;
    public int pageSize;
}
