/*
 * Maps the top-level search reply, pairing the result body with its header.
 */
package com.jallalix.api.data;

public class SearchResponse {
    public Response response;
    public ResponseHeader responseHeader;
}
