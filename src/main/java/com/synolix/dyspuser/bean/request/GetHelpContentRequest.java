package com.synolix.dyspuser.bean.request;

/**
 * Query for the alarm's quick help texts; it has no parameters.
 */
public class GetHelpContentRequest {
}
