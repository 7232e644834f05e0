/*
 * Declares no methods, so implementing it serves only as a tag.
 */
package com.velverix.app.views.chat;

public interface ChatUserMarker {
}
