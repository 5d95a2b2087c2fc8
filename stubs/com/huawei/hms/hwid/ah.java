/*
 * Stand-in for the vendor account SDK's client builder for the SMS reader (obfuscated name ah, as
 * its callers use it).
 */
package com.huawei.hms.hwid;

public class ah {
}
