/*
 * Generic envelope that pairs a required event name with a payload of any type and an optional
 * channel. Only name is checked against null, in both constructors and in its setter. The
 * two-argument constructor leaves channel null until setChannel runs, and data may be null in
 * every path.
 */
package com.telrilio.chat.proxy.model.event;

import kotlin.jvm.internal.Intrinsics;

public final class Event<T> {

    private String channel;
    private T data;
    private String name;

    public Event(String name, T data) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.data = data;
    }

    public Event(String name, String channel, T data) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.channel = channel;
        this.data = data;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final T getData() {
        return this.data;
    }

    public final String getName() {
        return this.name;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setName(String name) {
        // A null here raises an exception whose message names <set-?> rather than name, so the
        // stack trace shows which setter failed.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
