package com.jallalix.api.data;

/**
 * One search result. Gson fills every field but distance, which MainActivity sets from the search
 * center.
 */
public class Offender {
    public String name;
    public String offense;
    public String address;
    public String imageUrl;
    public double lat;
    public double lon;
    public double distance;

    /**
     * The detail page that WebViewActivity shows.
     */
    public String generateHtml() {
        return "<html><body>"
            + "<img src=\"" + imageUrl + "\" width=\"160\"/>"
            + "<h2>" + name + "</h2>"
            + "<p>" + offense + "</p>"
            + "<p>" + address + "</p>"
            + "<p>" + distance + " miles</p>"
            + "</body></html>";
    }
}
