/*
 * Stand-in for the Weibo SDK's WbAuthListener: what hears the outcome of a Weibo sign-in.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
}
