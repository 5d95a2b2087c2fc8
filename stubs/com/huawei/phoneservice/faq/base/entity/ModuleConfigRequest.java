/*
 * Stand-in for the vendor feedback SDK's ModuleConfigRequest: who asks for the module
 * configuration.
 */
package com.huawei.phoneservice.faq.base.entity;

public class ModuleConfigRequest {
    public String countriesCode;
    public String languageCode;
    public String brands;
    public String channel;
    public String shaSN;
    public String emuiVersion;
    public String appVersion;
    public String model;
    public String machineType;

    public ModuleConfigRequest(String countriesCode, String languageCode, String brands, String channel,
                               String shaSN, String emuiVersion, String appVersion, String model,
                               String machineType) {
        this.countriesCode = countriesCode;
        this.languageCode = languageCode;
        this.brands = brands;
        this.channel = channel;
        this.shaSN = shaSN;
        this.emuiVersion = emuiVersion;
        this.appVersion = appVersion;
        this.model = model;
        this.machineType = machineType;
    }
}
