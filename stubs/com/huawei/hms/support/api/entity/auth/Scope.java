/*
 * Stand-in for the vendor account SDK's Scope: one permission that sign-in asks for.
 */
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
