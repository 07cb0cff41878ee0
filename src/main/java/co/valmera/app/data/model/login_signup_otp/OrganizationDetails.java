/*
 * Per-organization settings carried inside login details: identity and branding (name, id, code,
 * app colour, icon url), contact and store urls, counts, and many feature switches stored as
 * nullable Integers. It also holds lists of help videos, drawer options, toolbar items and
 * app-sharing data. UserLoginDetails embeds one, and its static parseIsVoiceNotesEnabled and
 * parseIsNotificationEnabled helpers read two of these switches with null turned into 0.
 * appSharingDataList is the only field with a setter, so it is the only part that can be replaced
 * after parsing.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.ToolbarItem;
import co.valmera.app.data.model.drawer.DrawerOptionsModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no constructor, and only one setter; instances get their values from Gson filling the
 * fields by name when UserLoginDetails is parsed.
 */
public class OrganizationDetails {
    private String orgName;
    private Integer orgId;
    /**
     * This and the other is-style switches are Integer, not boolean: null when the JSON lacks
     * them, so unboxing needs a guard, as the UserLoginDetails helpers do by mapping null to 0.
     */
    private Integer isInternational;
    private String countryISO;
    private String orgAppColor;
    private String appIconUrl;
    /**
     * A Long, while appUsageStartDate stays a String, so the two dates can't be compared without
     * converting one of them.
     */
    private Long orgCreatedDate;
    private String appUsageStartDate;
    private String contactUs;
    private String currencySymbol;
    private String facebookAppId;
    private String facebookClientToken;
    private String imgMarketing;
    private String webStoreUrl;
    private String youtubeKey;
    private String youtubeHtml;
    private Integer newLoader;
    private Integer isActiveSubscriber;
    private Integer isContentStoreFeature;
    private Integer isResourcesFeature;
    private Integer isDiy;
    private Integer isGenericShare;
    private Integer isGroupStudyEnabled;
    private Integer isInternationalFormat;
    private Integer isNewStoreUI;
    private Integer isPostfix;
    private Integer isStoreEnabled;
    private Integer isWatermarkActive;
    private Integer isWebSocketEnabled;
    private Integer isWebStoreEnabled;
    private Integer isBatchVideoUploadEnabled;
    private Integer isVoiceNotesEnabled;
    private Integer isNotificationEnabled;
    private Integer newLiveServiceEnabled;
    /**
     * A boxed Long that is null when absent, so guard before using it in arithmetic.
     */
    private Long offlineCheckMaxHours;
    private Integer offlineDeletionOnLogout;
    private Integer restrictScreenCast;
    private Integer sendSmsEnabled;
    private Integer toShowCategorySelection;
    private Integer uxCamEnabled;
    private Integer totalSignedUp;
    /**
     * A String, while totalSignedUp and totalStudyMaterial are Integers, so it can't be added to
     * them without parsing first.
     */
    private String totalStudents;
    private Integer totalStudyMaterial;
    /**
     * Each HelpVideoData gives a url, button text and a placement type string.
     */
    private ArrayList<HelpVideoData> helpVideos;
    private ArrayList<DrawerOptionsModel> drawerOptions;
    private ArrayList<ToolbarItem> toolbarItems;
    /**
     * Declared as List, unlike the ArrayList fields, to match setAppSharingDataList, which accepts
     * any List.
     */
    private List<AppSharingData> appSharingDataList;

    public String getOrgName() {
        return orgName;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public Integer getIsInternational() {
        return isInternational;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public String getOrgAppColor() {
        return orgAppColor;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public Long getOrgCreatedDate() {
        return orgCreatedDate;
    }

    public String getAppUsageStartDate() {
        return appUsageStartDate;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public String getFacebookClientToken() {
        return facebookClientToken;
    }

    public String getImgMarketing() {
        return imgMarketing;
    }

    public String getWebStoreUrl() {
        return webStoreUrl;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public String getYoutubeHtml() {
        return youtubeHtml;
    }

    public Integer getNewLoader() {
        return newLoader;
    }

    public Integer getIsActiveSubscriber() {
        return isActiveSubscriber;
    }

    public Integer getIsContentStoreFeature() {
        return isContentStoreFeature;
    }

    public Integer getIsResourcesFeature() {
        return isResourcesFeature;
    }

    public Integer getIsDiy() {
        return isDiy;
    }

    public Integer getIsGenericShare() {
        return isGenericShare;
    }

    public Integer getIsGroupStudyEnabled() {
        return isGroupStudyEnabled;
    }

    public Integer getIsInternationalFormat() {
        return isInternationalFormat;
    }

    public Integer getIsNewStoreUI() {
        return isNewStoreUI;
    }

    public Integer getIsPostfix() {
        return isPostfix;
    }

    public Integer getIsStoreEnabled() {
        return isStoreEnabled;
    }

    public Integer getIsWatermarkActive() {
        return isWatermarkActive;
    }

    public Integer getIsWebSocketEnabled() {
        return isWebSocketEnabled;
    }

    public Integer getIsWebStoreEnabled() {
        return isWebStoreEnabled;
    }

    /**
     * UserLoginDetails.parseIsVoiceNotesEnabled reads this, giving 0 when it or the whole object
     * is null.
     */
    public Integer getIsVoiceNotesEnabled() {
        return isVoiceNotesEnabled;
    }

    /**
     * UserLoginDetails.parseIsNotificationEnabled reads this, with the same null-to-0 rule.
     */
    public Integer getIsNotificationEnabled() {
        return isNotificationEnabled;
    }

    public Integer getNewLiveServiceEnabled() {
        return newLiveServiceEnabled;
    }

    public Long getOfflineCheckMaxHours() {
        return offlineCheckMaxHours;
    }

    public Integer getOfflineDeletionOnLogout() {
        return offlineDeletionOnLogout;
    }

    public Integer getRestrictScreenCast() {
        return restrictScreenCast;
    }

    public Integer getSendSmsEnabled() {
        return sendSmsEnabled;
    }

    public Integer getToShowCategorySelection() {
        return toShowCategorySelection;
    }

    public Integer getUxCamEnabled() {
        return uxCamEnabled;
    }

    public Integer getTotalSignedUp() {
        return totalSignedUp;
    }

    public String getTotalStudents() {
        return totalStudents;
    }

    public Integer getTotalStudyMaterial() {
        return totalStudyMaterial;
    }

    public ArrayList<HelpVideoData> getHelpVideos() {
        return helpVideos;
    }

    public ArrayList<DrawerOptionsModel> getDrawerOptions() {
        return drawerOptions;
    }

    public ArrayList<ToolbarItem> getToolbarItems() {
        return toolbarItems;
    }

    public List<AppSharingData> getAppSharingDataList() {
        return appSharingDataList;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show here;
     * passing null clears the field.
     */
    public void setAppSharingDataList(List<AppSharingData> appSharingDataList) {
        this.appSharingDataList = appSharingDataList;
    }

    /**
     * Declared below the methods but parsed like any other field, because Gson matches fields by
     * name, not by position.
     */
    private String orgCode;

    public String getOrgCode() {
        return orgCode;
    }

    /**
     * Set apart from the other switch getters, but the same nullable Integer rules apply.
     */
    public Integer getIsBatchVideoUploadEnabled() {
        return isBatchVideoUploadEnabled;
    }
}
