/*
 * A single-method callback that receives each event together with a topic string.
 */
package com.dalnevo.smart.utils.notification;

public interface TopicSubscriber<T> {
    void onEvent(String topic, T event);
}
