/*
 * Marker event with no fields; its type alone is the message.
 */
package com.jallalix.messaging;

public class NextPageEvent {
}
