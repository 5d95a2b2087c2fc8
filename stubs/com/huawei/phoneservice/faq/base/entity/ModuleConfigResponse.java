/*
 * Stand-in for the vendor feedback SDK's ModuleConfigResponse: the modules the server offers
 * (codes from FaqConstants, e.g. "3" feedback).
 */
package com.huawei.phoneservice.faq.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ModuleConfigResponseCreator;
import unnamed.SubModuleListBeanCreator;

public class ModuleConfigResponse implements Parcelable {
    public static final Creator<ModuleConfigResponse> CREATOR = new ModuleConfigResponseCreator();

    public List<SubModuleListBean> moduleList;

    public ModuleConfigResponse(Parcel in) {
        moduleList = in.createTypedArrayList(SubModuleListBean.CREATOR);
    }

    public List<SubModuleListBean> getModuleList() {
        return moduleList == null ? new ArrayList<>() : moduleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(moduleList);
    }

    public static class SubModuleListBean implements Parcelable {
        public static final Creator<SubModuleListBean> CREATOR = new SubModuleListBeanCreator();

        public String moduleCode;

        public SubModuleListBean(Parcel in) {
            moduleCode = in.readString();
        }

        public String getModuleCode() {
            return moduleCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(moduleCode);
        }
    }
}
