/*
 * Holds a result body: numFound, the start offset, and the Offender list read from the JSON "docs"
 * key.
 */
package com.jallalix.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    public int numFound;
    public int start;
    @SerializedName("docs")
    public List<Offender> docs;
}
