/*
 * Holds the query parameters echoed back in a response header, all kept as strings.
 */
package com.jallalix.api.data;

public class Params {
    public String d;
    public String rows;
    public String start;
    public String pt;
}
