/*
 * Screen contract the home presenter drives from the ui scheduler after each network result;
 * extending SessionView keeps the session callbacks on the same view, and in the presenter
 * onDataLoaded follows the storing of organisation settings.
 */
package app.dashboard.viewmodel;

import co.valmera.app.data.model.base.ForceUpdateModel;
import co.valmera.app.data.model.base.ToolbarItem;
import co.valmera.app.data.model.wellenia.Fixed.FixedModel;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;
import co.valmera.app.data.model.tabs.BottomTabs;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface HomeView extends SessionView {
    void showForceUpdate(ForceUpdateModel.ForceUpdate forceUpdate);

    /**
     * The presenter passes the response's subscription as the FixedModel argument alongside the
     * tab list.
     */
    void showBottomTabs(ArrayList<BottomTabs> tabs, FixedModel fixedModel);

    void showUserDetails(UserLoginDetails userLoginDetails);

    void showToolbarItems(ArrayList<ToolbarItem> item);

    void showAppSharing(AppSharingData appSharingData);


    void showCategories();

    void onDataLoaded();
}
