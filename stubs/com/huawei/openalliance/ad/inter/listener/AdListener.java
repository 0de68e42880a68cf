/*
 * Stand-in for AdListener of the Huawei Ads SDK (com.huawei.openalliance.ad.inter.listener), outside code
 * that no Maven registry serves: the base of the ad listeners (its one user, SplashListener, adds the calls).
 */
package com.huawei.openalliance.ad.inter.listener;

public interface AdListener {
}
