/*
 * An empty class with no fields, so instances carry no data.
 */
package com.synolix.dyspuser.bean.response;

public class EditUserInfoBean {
}
