/*
 * Holds fee settings: GST number, billing details, tax rate, address, EMI availability and a
 * Notifications block. Parcelling is delegated to GsonParcel. No setters exist, so fields are
 * filled from outside these methods.
 */
package co.valmera.app.data.model.payments.settings;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import com.google.gson.annotations.SerializedName;

public class FeeSettings implements Parcelable {
    private Integer id;
    private String gstNumber;
    private String billingDetails;
    /**
     * A boxed Float, so an unset tax is null rather than 0.
     */
    private Float tax;
    private String address;
    private FeeSettings.Notifications notifications;
    private Integer ezEMIAvailable;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR to rebuild FeeSettings; it comes from GsonParcel.creator,
     * paired with GsonParcel.write above.
     */
    public static final Creator<FeeSettings> CREATOR = GsonParcel.creator(FeeSettings.class);

    public FeeSettings() {
    }

    public Integer getId() {
        return id;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public String getBillingDetails() {
        return billingDetails;
    }

    public Float getTax() {
        return tax;
    }

    public String getAddress() {
        return address;
    }

    public FeeSettings.Notifications getNotifications() {
        return notifications;
    }

    public Integer getEzEMIAvailable() {
        return ezEMIAvailable;
    }

    public static class Notifications {
        @SerializedName("1")
        public Integer day1;
        @SerializedName("3")
        public Integer day3;
        @SerializedName("7")
        public Integer day7;

        /**
         * The getter names mirror the JSON keys: get1 returns day1, get3 returns day3 and get7
         * returns day7; each may be null.
         */
        public Integer get1() {
            return day1;
        }
        public Integer get3() {
            return day3;
        }
        public Integer get7() {
            return day7;
        }
    }
}
