package co.valmera.app.data.model.login_signup_otp

open class OrganizationDetails {
    var appIconUrl: String? = null
    var appSharingDataList: ArrayList<Any>? = null
    var appUsageStartDate: String? = null
    var contactUs: ArrayList<Any>? = null
    var currencySymbol: String? = null
    var drawerOptions: ArrayList<Any>? = null
    var facebookAppId: Int? = null
    var facebookClientToken: String? = null
    var helpVideos: ArrayList<Any>? = null
    var imgMarketing: String? = null
    var isActiveSubscriber: Boolean? = null
    var isContentStoreFeature: Boolean? = null
    var isDiy: Boolean? = null
    var isGenericShare: Boolean? = null
    var isGroupStudyEnabled: Boolean? = null
    var isInternationalFormat: Boolean? = null
    var isNewStoreUI: Boolean? = null
    var isPostfix: Boolean? = null
    @get:JvmName("getIsResourcesFeature")
    var isResourcesFeature: Boolean? = null
    var isStoreEnabled: Boolean? = null
    var isWatermarkActive: Boolean? = null
    var isWebSocketEnabled: Boolean? = null
    var isWebStoreEnabled: Boolean? = null
    var newLiveServiceEnabled: String? = null
    var newLoader: String? = null
    var offlineCheckMaxHours: ArrayList<Any>? = null
    var offlineDeletionOnLogout: String? = null
    var orgAppColor: String? = null
    var orgCreatedDate: String? = null
    var orgName: String? = null
    var restrictScreenCast: String? = null
    var sendSmsEnabled: String? = null
    var toShowCategorySelection: String? = null
    var toolbarItems: ArrayList<Any>? = null
    var totalSignedUp: Int? = null
    var totalStudents: Int? = null
    var totalStudyMaterial: Int? = null
    var uxCamEnabled: String? = null
    var webStoreUrl: String? = null
    var youtubeHtml: String? = null
    var youtubeKey: String? = null
}
