/*
 * Parcelable deeplink target made of a screen name, six positional string params, further named
 * string params and a Gson JsonObject of variables. Every field has a getter and a setter, so a
 * link can be built or adjusted before it is passed on. Parceling goes through GsonParcel, both
 * for writing and for the CREATOR.
 */
package co.valmera.app.data.model.common.deeplink;

import android.os.Parcel;
import android.os.Parcelable;
import co.valmera.app.data.model.base.GsonParcel;
import com.google.gson.JsonObject;

public class DeeplinkModel implements Parcelable {
    private String screen;
    private String paramOne;
    private String paramTwo;
    private String paramThree;
    private String paramFour;
    private String paramFive;
    private String paramSix;
    private String paramList;
    private String paramSource;
    private String paramTracking;
    private String paramUxcam;
    private String paramClearHistory;
    private String clickSource;
    /**
     * A free-form JsonObject, so its keys and value types are not checked here; the getter returns
     * the held object itself, so edits to it change this model.
     */
    private JsonObject variables;

    @Override
    public int describeContents() {
        // Zero: no special objects such as file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Handed whole to GsonParcel.write; this class has no per-field write calls to keep in
        // step when fields change.
        GsonParcel.write(dest, this);
    }

    /**
     * Android finds this by the name CREATOR when it rebuilds the model from a parcel, for example
     * from an Intent extra.
     */
    public static final Creator<DeeplinkModel> CREATOR = GsonParcel.creator(DeeplinkModel.class);

    public String getScreen() {
        return screen;
    }

    /**
     * Setters assign without checks, so null or empty strings are stored as given.
     */
    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getParamOne() {
        return paramOne;
    }

    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    public String getParamTwo() {
        return paramTwo;
    }

    public void setParamTwo(String paramTwo) {
        this.paramTwo = paramTwo;
    }

    public String getParamThree() {
        return paramThree;
    }

    public void setParamThree(String paramThree) {
        this.paramThree = paramThree;
    }

    public String getParamFour() {
        return paramFour;
    }

    public void setParamFour(String paramFour) {
        this.paramFour = paramFour;
    }

    public String getParamFive() {
        return paramFive;
    }

    public void setParamFive(String paramFive) {
        this.paramFive = paramFive;
    }

    public String getParamSix() {
        return paramSix;
    }

    public void setParamSix(String paramSix) {
        this.paramSix = paramSix;
    }

    public String getParamList() {
        return paramList;
    }

    public void setParamList(String paramList) {
        this.paramList = paramList;
    }

    public String getParamSource() {
        return paramSource;
    }

    public void setParamSource(String paramSource) {
        this.paramSource = paramSource;
    }

    public String getParamTracking() {
        return paramTracking;
    }

    public void setParamTracking(String paramTracking) {
        this.paramTracking = paramTracking;
    }

    public String getParamUxcam() {
        return paramUxcam;
    }

    public void setParamUxcam(String paramUxcam) {
        this.paramUxcam = paramUxcam;
    }

    public String getParamClearHistory() {
        return paramClearHistory;
    }

    public void setParamClearHistory(String paramClearHistory) {
        this.paramClearHistory = paramClearHistory;
    }

    public String getClickSource() {
        return clickSource;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public JsonObject getVariables() {
        return variables;
    }

    /**
     * Replaces the whole variables object; passing null clears it.
     */
    public void setVariables(JsonObject variables) {
        this.variables = variables;
    }
}
