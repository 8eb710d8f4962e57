/*
 * Declares a subscriber wrapper that exposes its wrapped target, its reference strength and a hook
 * for being unsubscribed.
 */
package com.dalnevo.smart.utils.notification;

public interface ProxySubscriber {

    Object getProxiedSubscriber();

    int getReferenceStrength();

    void proxyUnsubscribed();
}
