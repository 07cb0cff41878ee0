/*
 * Response in which the JSON data key maps to OrgDetailsData, which wraps one OrganizationDetails.
 * Reaching the details needs two null checks: getOrgDetailsData, then getOrganizationDetails.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class OrgDetailsResponse extends BaseResponseModel {
    @SerializedName("data")
    private OrgDetailsData orgDetailsData;

    public OrgDetailsData getOrgDetailsData() {
        return orgDetailsData;
    }

    public static class OrgDetailsData {
        private OrganizationDetails organizationDetails;

        public OrganizationDetails getOrganizationDetails() {
            return organizationDetails;
        }
    }
}
