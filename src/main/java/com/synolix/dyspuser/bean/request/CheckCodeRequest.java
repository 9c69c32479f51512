/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.synolix.dyspuser.bean.request;

public class CheckCodeRequest {
}
