/*
 * Response that Gson fills from a "moduleList" array of ModuleListBean entries, each with an
 * integer code, a name, a link, an open type and an extra data object. Both classes are
 * Serializable and Parcelable. writeToParcel on the response writes the list as a typed list, and
 * the Parcel constructor rebuilds it through ModuleListBean.CREATOR. Beans compare equal, and
 * hash, by their integer code alone.
 */
package com.huawei.phoneservice.faq.common.webapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaqFastServicesResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3336773395104625934L;
    @SerializedName(value = "moduleList")
    private List<ModuleListBean> moduleList;

    protected FaqFastServicesResponse(Parcel in) {
        // Rebuilds each element with ModuleListBean.CREATOR. A list written as null comes back as
        // null, not as an empty list.
        moduleList = in.createTypedArrayList(ModuleListBean.CREATOR);
    }

    public List<ModuleListBean> getModuleList() {
        return moduleList;
    }

    public static final Creator<FaqFastServicesResponse> CREATOR = new Creator<FaqFastServicesResponse>() {
        @Override
        public FaqFastServicesResponse createFromParcel(Parcel in) {
            return new FaqFastServicesResponse(in);
        }

        @Override
        public FaqFastServicesResponse[] newArray(int size) {
            return new FaqFastServicesResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(moduleList);
    }

    public static class ModuleListBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 5243896567447681158L;
        @SerializedName(value = "moduleName")
        private String name;

        @SerializedName(value = "moduleUrl")
        private String linkAddress;

        @SerializedName(value = "openType")
        private String openType;

        @SerializedName(value = "moduleCode")
        private int id;

        /**
         * Has no SerializedName annotation and is the only field cast to Parcelable when
         * parcelled. It must hold null or a Parcelable value, or writeToParcel throws
         * ClassCastException.
         */
        private Object data;

        public ModuleListBean() {

        }

        protected ModuleListBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            linkAddress = in.readString();
            openType = in.readString();
            // Reads the extra object with this class's loader, in the last position, where
            // writeToParcel also writes it. The order id, name, link, open type, data must match
            // on both sides.
            data = in.readParcelable(ModuleListBean.class.getClassLoader());
        }

        public static final Creator<ModuleListBean> CREATOR = new Creator<ModuleListBean>() {
            @Override
            public ModuleListBean createFromParcel(Parcel in) {
                return new ModuleListBean(in);
            }

            @Override
            public ModuleListBean[] newArray(int size) {
                return new ModuleListBean[size];
            }
        };

        /**
         * Copies field by field. data is shared by reference, so a change inside that object shows
         * in both beans.
         */
        public ModuleListBean(ModuleListBean smartModelResponse) {
            this.id = smartModelResponse.id;
            this.name = smartModelResponse.name;
            this.linkAddress = smartModelResponse.linkAddress;
            this.openType = smartModelResponse.openType;
            this.data = smartModelResponse.data;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public String getName() {
            return name;
        }

        public String getOpenType() {
            return openType;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.linkAddress);
            dest.writeString(this.openType);
            // A null data is written as a null Parcelable and reads back as null.
            dest.writeParcelable((Parcelable) this.data, flags);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // The exact class check means a subclass instance never equals a ModuleListBean. Only
            // the id is compared, so two beans with id 3 and different names are equal.
            if (obj.getClass() == ModuleListBean.class) {
                ModuleListBean lt = (ModuleListBean) obj;
                return id == lt.getId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Returns id so that equal beans share a hash; in a HashSet, two beans with id 3
            // collapse to one entry.
            return id;
        }
    }
}
