/*
 * Gson type token that captures OrganizationDetails for reflective parsing.
 */
package app.ui.base

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import com.google.gson.reflect.TypeToken

class OrganizationDetailsTypeToken : TypeToken<OrganizationDetails>()
