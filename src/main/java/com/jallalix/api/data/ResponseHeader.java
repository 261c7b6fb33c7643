/*
 * Holds a response header: status, the JSON "QTime" value as qtime, and the echoed Params.
 */
package com.jallalix.api.data;

import com.google.gson.annotations.SerializedName;

public class ResponseHeader {
    public int status;
    @SerializedName("QTime")
    public int qtime;
    public Params params;
}
