/*
 * Gathers app-wide constants and a few static helpers for analytics. trackEvent sends one event
 * name to several trackers. It calls trackAndNotify, which turns a handful of settings and coins
 * names into WebEngage events and then pushes the raw name to CleverTap. After that it logs the
 * name to Intercom with a timestamp in seconds. The rest is a set of nested enums and two constant
 * interfaces that pair each constant with an int or string code, some with lookup methods that
 * fall back to a default constant or to null. Several enums read their labels from string
 * resources through ValmeraApplication.context when they first load, so that context must be set
 * before any of them is touched.
 */
package app.util;

import android.content.Context;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;

import app.analytics.webengage.WebEngageTracker;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The private constructor below means this class is never instantiated and is used only for its
 * static members and nested types. Each nested enum is initialized on its own first use, not when
 * AppHelper itself loads.
 */
public final class AppHelper {
    /**
     * Default for a yes/no choice. Initializing this field loads only TriState, so AppHelper's own
     * static setup never reaches the enums that read string resources.
     */
    public static final TriState defaultChoice = TriState.YES;
    /**
     * Sentinel id of -1 held as a boxed Long. Because it is an object, comparing it by value needs
     * equals or unboxing, since == on two Long references compares identity.
     */
    public static final Long invalidId = -1L;

    /**
     * Private and empty, so no instance can be made from outside, leaving only the static members
     * and nested types.
     */
    private AppHelper() {
    }

    /**
     * Builds a new list on every call, so changes a caller makes to it do not reach later calls.
     * It holds three drawable resource ids in the order intro_1, intro_2, intro_3.
     */
    public static ArrayList<Integer> getIntroImages() {
        ArrayList<Integer> introImageList = new ArrayList<>();
        introImageList.add(R.drawable.intro_1);
        introImageList.add(R.drawable.intro_2);
        introImageList.add(R.drawable.intro_3);
        return introImageList;
    }

    /**
     * trackAndNotify sends the name to WebEngage, but only for names sendSettingsEvent recognizes,
     * and then to CleverTap. The Intercom log runs afterwards, so an exception thrown by either
     * earlier step means Intercom never receives the event.
     */
    public static void trackEvent(Context context, String eventName) {
        AppHelper.trackAndNotify(context, eventName);
        AppHelper.logIntercomEvent(eventName);
    }

    /**
     * The WebEngage mapping runs first and sees the same raw name that is then pushed unchanged to
     * CleverTap. An unmapped name therefore still reaches CleverTap.
     */
    public static void trackAndNotify(Context context, String eventName) {
        sendSettingsEvent(context, eventName);
        // getCleverTap is called twice, once for this check and once for the push. The push
        // happens only when this check sees a non-null result.
        if (MessagingHelper.getInstance().getCleverTap(context) != null) {
            MessagingHelper.getInstance().getCleverTap(context).pushEvent(eventName);
        }
    }

    public static void logIntercomEvent(String eventName) {
        // event_date is whole seconds since the epoch, because integer division drops the
        // milliseconds: 1,999 ms gives 1 and 2,000 ms gives 2. The result is autoboxed as a Long
        // when put in the map.
        Map<String, Object> intercomData = new HashMap<>();
        intercomData.put("event_date", (System.currentTimeMillis() / 1000));
        // Intercom.client() is the Intercom SDK's static client. The event carries event_date as
        // its only metadata, and the name is passed through without any of the WebEngage renaming.
        Intercom.client().logEvent(eventName, intercomData);
    }

    public static void sendSettingsEvent(Context context, String eventName) {
        // Attributes sent with the WebEngage event. Only the four toggle cases add an entry, a
        // status of ON or OFF, and the coins cases send the map empty.
        Map<String, Object> webEngageData = new HashMap<>();
        // Stays null unless a case below matches. A null value at the end means WebEngage is
        // skipped for this name.
        String event = null;

        // A switch on a String calls hashCode on it, so a null eventName throws
        // NullPointerException here, before CleverTap or Intercom are reached. Matching is exact
        // and case-sensitive, so "content store on" matches no case.
        switch (eventName) {
            // Names with no on/off state map one to one and send no attributes.
            case "Coins redeem now click":
                event = "Coins_Redeem Now Click";
                break;

            case "Coins info click":
                event = "Coins_Infromation Button Click";
                break;

            // Each on/off pair shares one WebEngage event name and differs only in the status
            // attribute. For example, "Content store off" sends "Settings_Content Store Toggle
            // Click" with status OFF.
            case "Content store on":
                webEngageData.put("status", "ON");
                event = "Settings_Content Store Toggle Click";
                break;

            case "Content store off":
                webEngageData.put("status", "OFF");
                event = "Settings_Content Store Toggle Click";
                break;

            case "Group study on":
                webEngageData.put("status", "ON");
                event = "Settings_Group Study Toggle Click";
                break;

            case "Group study off":
                webEngageData.put("status", "OFF");
                event = "Settings_Group Study Toggle Click";
                break;
            // Any other name, including an empty string, leaves event null, so nothing goes to
            // WebEngage. CleverTap and Intercom still receive the raw name through trackAndNotify
            // and trackEvent.
            default:
        }

        if (event != null) {
            WebEngageTracker.fireEvent(event, webEngageData, context);
        }
    }

    /**
     * Role codes 0 to 3 follow declaration order, so getValue equals ordinal() for all four roles.
     */
    public enum UserRole {
        GUEST(0),
        STUDENT(1),
        PARENT(2),
        TUTOR(3);

        private int value;

        UserRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Provider keys stored as lower-case strings, read through getValue.
     */
    public enum CallerIdProvider {
        DEFAULT("default"),
        TRUECALLER("truecaller");

        private String value;

        CallerIdProvider(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Lower-case input type keys. InputType has no lookup from a string, so callers compare
     * getValue themselves.
     */
    public enum InputType {
        DEFAULT("default"),
        DROPDOWN("dropdown"),
        URL("url");

        private String value;

        InputType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values use snake case, for example single_select, rather than the constant names' upper
     * case.
     */
    public enum SelectMode {
        SINGLE_SELECT("single_select"),
        MULTI_SELECT("multi_select");

        private String value;

        SelectMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each entity type has its own value, the entity's name, so the value alone tells them apart.
     */
    public enum EntityType {
        /**
         * Values are the lower-case form of the constant names, so they are not what valueOf
         * expects.
         */
        BATCH("batch"),
        COURSE("course"),
        ORG("org"),
        MULTIPLE_COURSE("multiple_course");

        private String value;

        EntityType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * For all twelve constants the state code equals the ordinal, 0 through 11. Inserting a
     * constant mid-list would shift ordinal() but not these stored codes, so code that reads
     * getState keeps its meaning.
     */
    public enum DownloadState {
        DOWNLOAD_START(0),
        DOWNLOAD_IN_PROGRESS(1),
        DOWNLOAD_PAUSE(2),
        DOWNLOAD_RESUME(3),
        DOWNLOAD_FAILED(4),
        DOWNLOAD_SUCCESS(5),
        DOWNLOAD_REMOVE(6),
        DOWNLOAD_CANCEL(7),
        DOWNLOAD_QUEUED(8),
        FILE_ALREADY_DOWNLOADED(9),
        DOWNLOAD_UNKNOWN(10),
        DOWNLOAD_ALREADY_IN_PROGRESS(11);

        private final int state;

        DownloadState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Codes 0 to 2 follow declaration order. The int is read through getLiveClassType, not a
     * getValue method as in most enums here.
     */
    public enum LiveClassProvider {
        AMS(0),
        AGORA(1),
        HUNDRED_MS(2); // HundredMS

        private final int liveClassType;

        LiveClassProvider(int liveClassType) {
            this.liveClassType = liveClassType;
        }

        public int getLiveClassType() {
            return liveClassType;
        }
    }

    /**
     * Values are camelCase keys, for example linkStudent, not the constant names.
     */
    public enum UserEventType {
        LOGIN_EVENT("login"),
        LINK_STUDENT_EVENT("linkStudent");

        private final String eventType;

        UserEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getEventType() {
            return eventType;
        }
    }

    /**
     * Interface fields are implicitly public static final. These are built by a method call,
     * though, so they are not compile-time constants and cannot be used as switch case labels.
     * They hold 1 and 0.
     */
    public interface ValidityFlags {
        int yesCode = TriState.YES.getValue();
        int noCode = TriState.NO.getValue();
    }

    /**
     * Holds the same 1 and 0 codes as ValidityFlags, as a separate type, so the two interfaces'
     * fields compare equal as ints.
     */
    public interface VerificationFlags {
        int yesCode = TriState.YES.getValue();
        int noCode = TriState.NO.getValue();
    }

    /**
     * Declaration order differs from the codes. SUBJECTIVE has ordinal 0 but value 1, and OTHER
     * has ordinal 1 but value 0, so only getValue gives the code.
     */
    public enum TestType {
        SUBJECTIVE(1),
        OTHER(0),
        TESTBOOK(2);

        private final int value;

        TestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Hyphenated string values, for example youtube-live, differ from the constant names.
     */
    public enum YoutubeMode {
        YOUTUBE_LIVE("youtube-live"),
        YOUTUBE_HOSTED("youtube-hosted");

        private String value;

        YoutubeMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ItemAction {
        ADD("add"),
        SEEN("seen"),
        DELETE("delete");

        private String value;

        ItemAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 2 follow declaration order, with 0 meaning nothing has been sent yet.
     */
    public enum UploadStatus {
        NOT_UPLOADED(0),
        UPLOAD_SUCCESSFULLY(1),
        UPLOAD_FAILED(2);

        private final int value;

        UploadStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Messages are read through ValmeraApplication.context when the enum class first loads. That
     * context must be set before first use, or loading fails. The text stays in the locale active
     * at that moment.
     */
    public enum PlayServicesError {
        PLAY_SERVICES_MISSING(0, ValmeraApplication.context.getString(R.string.play_services_missing)),
        /**
         * getValue returns 1 for this constant. The 7 in the name is not stored in any field.
         */
        ERROR_CODE_7(1, ValmeraApplication.context.getString(R.string.api_error_code)),
        OTHER_ERROR_CODES(2, ValmeraApplication.context.getString(R.string.api_error_code_others));

        private int value;
        private String message;

        PlayServicesError(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 2. EMULATOR is a separate code from UNVERIFIED, not a sub-case of it.
     */
    public enum DeviceIntegrity {
        UNVERIFIED(0),
        VERIFIED(1),
        EMULATOR(2);

        private int value;

        DeviceIntegrity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum QuestionType {
        /**
         * Lower-case string values, with one constant per answer style.
         */
        RADIO("radio"), CHECK("check"), RANGE("range");

        private String value;

        QuestionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Pairs each home card with the type string that lookups match and a unique int code. The type
     * often differs from the constant name: WEB_VIEW has type WEBVIEW and LIVE has type
     * LIVE_SESSION. Lookups by name() and by getType() are therefore not interchangeable.
     */
    public enum HomeCardType {
        /**
         * NONE is what both getInstance methods return on a miss. Its -1 code equals what
         * valueOfType returns when nothing matches.
         */
        NONE("NONE", -1),
        ACTION_CAROUSEL("ACTION_CAROUSEL", 1),
        BANNER_CAROUSEL("BANNER_CAROUSEL", 2),
        CAROUSEL_CARDS_WITH_TEXT_1("CAROUSEL_CARDS_WITH_TEXT_1", 3),
        CAROUSEL_CARDS_WITH_TEXT_2("CAROUSEL_CARDS_WITH_TEXT_2", 4),
        CAROUSEL_CARDS_WITH_TEXT_3("CAROUSEL_CARDS_WITH_TEXT_3", 5),
        CAROUSEL_EVENTS("CAROUSEL_EVENTS", 6),
        CONTENT_CAROUSEL("CONTENT_CAROUSEL", 7),
        CONTINUE("CONTINUE", 8),
        COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG("COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG", 9),
        COURSE_LISTING_FILTER_SORT_1("COURSE_LISTING_FILTER_SORT_1", 10),
        EMPTY_RESOURCE("EMPTY_RESOURCE", 11),
        FEEDBACK_CONTENT_RATING("FEEDBACK_CONTENT_RATING", 12),
        FEEDBACK_INPUT("FEEDBACK_INPUT", 13),
        FEEDBACK_OPTIONS("FEEDBACK_OPTIONS", 14),
        FEEDBACK_STAR("FEEDBACK_STAR", 15),
        FIXED("FIXED", 16),
        FOCUS_CONTENT("FOCUS_CONTENT", 17),
        IMAGE_CAROUSEL_TITLE_TAG("IMAGE_CAROUSEL_TITLE_TAG", 18),
        INFO_1("INFO_1", 19),
        INFO_2("INFO_2", 20),
        LISTING_WITHOUT_FILTER_SORT("LISTING_WITHOUT_FILTER_SORT", 21),
        PAYMENT_CAROUSEL_CARDS("PAYMENT_CAROUSEL_CARDS", 22),
        SHARE("SHARE", 23),
        STAGGERED_TEXT("STAGGERED_TEXT", 24),
        TEXT_LIST("TEXT_LIST", 25),
        STATS("STATS", 26),
        WEB_VIEW("WEBVIEW", 27),
        LIVE("LIVE_SESSION", 28),
        EZ_CREDIT("EZ_CREDIT", 29),
        JW_INLINE_LIST("JW_INLINE_LIST", 30),
        ONBOARDING_PROGESS("ONBOARDING_PROGESS", 31),
        GAMES_LISTING("GAMES_LISTING", 32),
        SIMPLE_CTA_HEADING("SIMPLE_CTA_HEADING", 33),
        LISTING_VIDEOS("LISTING_VIDEOS", 34),
        SHARE_APP_NEW("SHARE_NEW", 35),
        COURSE_IMAGE_CAROUSEL_NEW("COURSE_IMAGE_CAROUSEL_NEW", 36),
        SAFETY_NET_CARD("SAFETY_ATTESTATION", 37),
        STATS_TILES_CARD("STATS_TILES", 38),
        /**
         * Type strings like this one belong to a different constant name.
         * getInstance("CAROUSEL_CARDS_WITH_TEXT_4") returns UPCOMING_LIVE_CLASSES, while
         * valueOf("UPCOMING_LIVE_CLASSES") is the only way to reach it by constant name.
         */
        UPCOMING_LIVE_CLASSES("CAROUSEL_CARDS_WITH_TEXT_4", 39),
        PURCHASE_COURSE_DESIGN_CARD("INFO_3", 40),
        MY_DOWNLOADS("MY_DOWNLOAD_FIXED", 41),
        PURCHASE_COURSE_DESIGN_CARD_NEW("INFO_4", 42),
        CAROUSEL_PURCHASE_CARD_V2("CAROUSEL_PURCHASE_CARD_V2", 43),
        COURSE_IMAGE_CAROUSEL_V2("COURSE_IMAGE_CAROUSEL_V2", 44),
        CAROUSEL_CATEGORIES_CARD("CAROUSEL_CATEGORIES_CARD", 45),
        STATS_TILES_CARD_V2("STATS_TILES_V2", 46),
        ACTION_CAROUSEL_V2("ACTION_CAROUSEL_V2", 47),
        SHARE_APP_NEW_V2("SHARE_NEW_V2", 48),
        RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW("INFO_5", 49),
        /**
         * This type mixes cases, Announcement after upper-case text, so getInstance needs that
         * exact spelling while valueOfType accepts any case.
         */
        CAROUSEL_CARDS_WITH_TEXT_4_ANNOUNCEMENT("CAROUSEL_CARDS_WITH_TEXT_4_Announcement", 50),
        STATS_TILES_HORIZONTAL("STATS_TILES_HORIZONTAL", 51),
        COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2("COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2", 52),
        CONTENT_LISTING("CONTENT_LISTING", 53),
        /**
         * This type string is lower-case, so getInstance("MYSCHEDULE_CARD") returns NONE while
         * valueOfType("MYSCHEDULE_CARD") returns 54.
         */
        MYSCHEDULE_CARD("myschedule_card", 54),
        WEBVIEW_V2("WEBVIEW_V2", 55),
        BUY_NOW_PAYMENT_CARD("INFO_6",56);


        private int value;
        private String type;

        HomeCardType(String type, int value) {
            this.value = value;
            this.type = type;
        }

        /**
         * Linear scan of all 57 constants by int code. The codes are unique, so the first match is
         * the only one. An unused code such as 0 or 57 returns NONE, and -1 returns NONE by
         * matching it directly.
         */
        public static HomeCardType getInstance(int value) {
            for (HomeCardType homeCard : HomeCardType.values()) {
                if (homeCard.getValue() == value) {
                    return homeCard;
                }
            }
            return HomeCardType.NONE;
        }

        /**
         * Exact, case-sensitive match on the type string, with NONE on a miss. A null value
         * matches nothing, because equals is called on each constant's non-null type, so it also
         * yields NONE.
         */
        public static HomeCardType getInstance(String value) {
            for (HomeCardType homeCard : HomeCardType.values()) {
                if (homeCard.getType().equals(value)) {
                    return homeCard;
                }
            }
            return HomeCardType.NONE;
        }

        /**
         * Unlike getInstance(String), this compares ignoring case and returns the int code. For
         * example, "webview" gives 27 here but NONE from getInstance. A miss, including null,
         * returns -1, the same code as NONE, so a caller cannot tell "NONE" from an unknown name
         * by the result.
         */
        public static int valueOfType(String name) {

            for (HomeCardType homeCard : HomeCardType.values()) {
                if (homeCard.getType().equalsIgnoreCase(name)) {
                    return homeCard.getValue();
                }
            }
            return -1;

        }

        public String getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Two lower-case modes, read through getValue.
     */
    public enum CountMode {
        COUNT("count"), VIEW("view");

        private String value;

        CountMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Player actions sent on the app bus to the inline video cards. */
    public enum EventType {
        PLAYER_ACTION, PLAYER_ACTION_PAUSE
    }

    /**
     * Codes start at 1, so no constant has code 0.
     */
    public enum AttachmentMode {
        WITHOUT_ATTACHMENT(1),
        WITH_ATTACHMENT(2);

        private int value;

        AttachmentMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Most values are lower-case tab keys, but LIVE maps to the camelCase liveClasses.
     */
    public enum CourseTab {
        OVERVIEW("overview"),
        CONTENT("content"),
        STUDENTS("students"),
        ANNOUNCEMENTS("announcements"),
        UPDATES("updates"),
        LIVE("liveClasses");

        private String value;

        CourseTab(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * STUDY_MATERIAL, value 7, is declared before LIVE_VIDEOS, value 6. For those two, ordinal()
     * and getValue() are swapped: STUDY_MATERIAL has ordinal 6, and LIVE_VIDEOS has ordinal 7.
     */
    public enum BatchTab {
        ATTENDANCE(0),
        STUDENTS(1),
        ASSIGNMENTS(2),
        ANNOUNCEMENTS(3),
        TESTS(4),
        VIDEOS(5),
        STUDY_MATERIAL(7),
        LIVE_VIDEOS(6);

        private int value;

        BatchTab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes start at 1, so each ordinal is one less than its value. FOLDER is ordinal 0 with value
     * 1.
     */
    public enum ContentType {
        FOLDER(1),
        VIDEO(2),
        DOCUMENT(3),
        TEST(4),
        LIVE(5);

        private int value;

        ContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MainTab {
        BATCHES("batches"),
        HOME("home"),
        STORE("store"),
        CHATS("chats"),
        REPORTS("reports"),
        PROFILE("profile");

        /**
         * Public and not final, so any code can assign this field directly. Each constant is a
         * single shared instance, so a new string is seen by every reader of that tab for the rest
         * of the process.
         */
        public String value;

        MainTab(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum RequestStatus {
        CURRENT("current"),
        REQUESTED("requested");

        private String value;

        RequestStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 3 follow declaration order, so RECENT is both the first constant and code 0.
     */
    public enum SortOrder {
        RECENT(0), NAME_ASC(1), NAME_DESC(2), LENGTH(3);

        private int value;

        SortOrder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Values are capitalized words, for example Info, unlike the lower-case keys in CourseTab.
     */
    public enum CourseDetailTab {
        INFO("Info"),
        BATCHES("Batches"),
        COURSES("Courses"),
        PERFORMANCE("Performance"),
        PAYMENTS("Payments"),
        ASSIGNMENTS("Assignments");

        private String value;

        CourseDetailTab(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum SortField {
        NAME("name"), CREATED_AT("createdAt"), TITLE("title");

        private String value;

        SortField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Enum constants are process-wide singletons, so this setter changes the value for every
         * user of the constant until the process ends. Nothing restores the declared string.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    public enum ReportedBy {

        /**
         * Both labels are read from string resources when this enum first loads.
         * ValmeraApplication.context must already be set, and the text keeps the locale active at
         * that moment.
         */
        BY_STUDENT(ValmeraApplication.context.getString(R.string.by_student), 0),
        BY_TUTOR(ValmeraApplication.context.getString(R.string.by_tutor), 1);

        private String name;

        private int index;

        ReportedBy(String name, int index) {
            this.name = name;
            this.index = index;
        }

        /**
         * Maps 1 to BY_STUDENT and every other int, including 0 and negatives, to BY_TUTOR. It
         * does not read the index field.
         */
        public static ReportedBy findStatusByValue(int value) {
            if (value == 1)
                return BY_STUDENT;
            else
                return BY_TUTOR;
        }

        /**
         * The inverse of findStatusByValue: BY_STUDENT gives 1, and anything else, including null,
         * gives 0. A round trip through the two methods therefore returns the constant it started
         * with. These codes are separate from getIndex, which is 0 for BY_STUDENT and 1 for
         * BY_TUTOR.
         */
        public static int findValueByType(ReportedBy reportedBy) {
            if (reportedBy == BY_STUDENT) {
                return 1;
            } else {
                return 0;
            }
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Returns the localized label. The built-in name() still returns the constant name, such
         * as BY_STUDENT.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the label, so string concatenation and String.valueOf show the localized text,
         * not the constant name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Names are read from resources when the class loads, so ValmeraApplication.context must be
     * ready first.
     */
    public enum InstallmentFilter {

        /**
         * The indexes 0 and 1 follow declaration order, so they equal ordinal() until setIndex
         * changes them.
         */
        FIRST(ValmeraApplication.context.getString(R.string.first_installment), 0),
        LAST(ValmeraApplication.context.getString(R.string.all_installments), 1);

        private String name;

        private int index;

        InstallmentFilter(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Changes the index on the shared constant, so every later getIndex call in the process
         * sees the new number.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Gives the resource label in place of FIRST or LAST wherever the constant is turned into
         * a string.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    public enum ActiveStatus {

        /**
         * Labels here are fixed English strings, not resources, so loading this enum needs no
         * context.
         */
        ACTIVE("Active", 0),
        INACTIVE("Inactive", 1);

        private String name;

        private int index;

        ActiveStatus(String name, int index) {
            this.name = name;
            this.index = index;
        }

        /**
         * Maps 1 to ACTIVE and any other int to INACTIVE without reading index, which is 0 for
         * ACTIVE and 1 for INACTIVE. For example, findStatusByValue(0) returns INACTIVE.
         */
        public static ActiveStatus findStatusByValue(int value) {
            if (value == 1)
                return ACTIVE;
            else
                return INACTIVE;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Values are camelCase role keys, read through getValue.
     */
    public enum BatchRole {
        IS_OWNER("isOwner"), IS_CO_OWNER("isCoowner"), CAN_MANAGE_STUDENTS("canManageStudents");


        private String value;

        BatchRole(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public enum PaymentMode {

        /**
         * Each constant pairs a label read from resources at class load, so the context must be
         * ready, with a fixed lower-case code that does not depend on the locale.
         */
        CARD(ValmeraApplication.context.getString(R.string.card), "card"),
        CASH(ValmeraApplication.context.getString(R.string.cash), "cash"),
        CHEQUE(ValmeraApplication.context.getString(R.string.cheque), "cheque"),
        OTHERS(ValmeraApplication.context.getString(R.string.others), "others"),
        DD(ValmeraApplication.context.getString(R.string.demand_draft), "dd");

        private String name;

        private String value;

        PaymentMode(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Matches the localized label, ignoring case, so the result depends on the locale active
         * when the enum loaded and on any setName calls. Returns null when nothing matches,
         * including for a null name, since equalsIgnoreCase(null) is false.
         */
        public static PaymentMode valueOfName(String name) {
            for (PaymentMode paymentMode : PaymentMode.values()) {
                if (paymentMode.getName().equalsIgnoreCase(name)) {
                    return paymentMode;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Lower-case status strings. setValue changes the shared constant for the whole process.
     */
    public enum PaymentStatus {
        UNPAID("unpaid"),
        UPCOMING("upcoming"),
        PAID("paid");

        private String value;

        PaymentStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Each value equals its constant's name.
     */
    public enum AppLifecycleEvent {
        BACKGROUND("BACKGROUND"),
        QUIT("QUIT"),
        FORCE_QUIT("FORCE_QUIT"),
        FOREGROUND("FOREGROUND"),
        RELOAD_NATIVE_SCREEN("RELOAD_NATIVE_SCREEN");

        private String value;

        AppLifecycleEvent(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match, returning null on a miss. Since each value equals its
         * constant name, the result is the same as valueOf, except that valueOf throws on an
         * unknown or null string where this returns null.
         */
        public static AppLifecycleEvent valueOfType(String stringVal) {
            for (AppLifecycleEvent lifecycleEvent : AppLifecycleEvent.values()) {
                if (lifecycleEvent.getValue().equals(stringVal)) {
                    return lifecycleEvent;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TestScreen {
        INSTRUCTIONS("INSTRUCTIONS"),
        TEST("TEST"),
        REPORT("REPORT"),
        SOLUTIONS("SOLUTIONS"),
        TEST_LISTING_SCREEN("TEST_LISTING_SCREEN");

        private String value;

        TestScreen(String value) {
            this.value = value;
        }

        /**
         * Same scan as AppLifecycleEvent.valueOfType: exact match on the value and null on a miss,
         * so "test" finds nothing.
         */
        public static TestScreen valueOfState(String stringState) {
            for (TestScreen lifecycleEvent : TestScreen.values()) {
                if (lifecycleEvent.getValue().equals(stringState)) {
                    return lifecycleEvent;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    public enum SalaryTrigger {
        /**
         * The code string equals the constant name. The display label comes from resources, read
         * when this enum first loads.
         */
        DATE_OF_JOINING("DATE_OF_JOINING", ValmeraApplication.context.getString(R.string.doj)),
        NUMBER_OF_DAYS_AFTER_DOJ("NUMBER_OF_DAYS_AFTER_DOJ", ValmeraApplication.context.getString(R.string.doj_days)),
        NUMBER_OF_MONTHS_AFTER_DOJ("NUMBER_OF_MONTHS_AFTER_DOJ", ValmeraApplication.context.getString(R.string.doj_months));

        private String value;

        private String name;

        SalaryTrigger(String value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Matches the code string, not the label, exactly, and returns null for unknown or null
         * input. It reads getValue, so after a setValue call only the new string finds the
         * constant.
         */
        public static SalaryTrigger valueOfTrigger(String value) {
            for (SalaryTrigger salaryTrigger : SalaryTrigger.values()) {
                if (salaryTrigger.getValue().equals(value)) {
                    return salaryTrigger;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Error kinds whose values equal their constant names.
     */
    public enum ErrorType {
        UPDATE_MODE("UPDATE_MODE"),
        INTERRUPTION("INTERRUPTION"),
        SOMETHING_WENT_WRONG("SOMETHING_WENT_WRONG");

        private String value;

        ErrorType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Labels are fixed strings, with codes 0 and 1 in declaration order.
     */
    public enum GstType {
        S_C_GST("CGST + SGST", 0),
        IGST("IGST", 1);

        private String name;

        private int value;

        GstType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans by int code and returns null instead of a default, so valueOfGST(2) is null.
         */
        public static GstType valueOfGST(int value) {
            for (GstType gstType : GstType.values()) {
                if (gstType.getValue() == value) {
                    return gstType;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Labels are fixed English strings. Codes 0 to 2 follow declaration order.
     */
    public enum TaxMode {
        NO_TAX("Tax amount", 0),
        FEES_INCLUDING_TAX("Tax amount(inc.)", 1),
        FEES_EXCLUDING_TAX("Tax amount(excl.)", 2);

        private String name;

        private int value;

        TaxMode(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans by int code and returns null on a miss. valueOfTax(3) is null, and valueOfTax(1)
         * is FEES_INCLUDING_TAX.
         */
        public static TaxMode valueOfTax(int value) {
            for (TaxMode taxMode : TaxMode.values()) {
                if (taxMode.getValue() == value) {
                    return taxMode;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public enum LeadSortOrder {
        /**
         * The value is a fixed field key, such as createdAt, that does not depend on the locale.
         * The label comes from resources when the enum loads.
         */
        RECENTLY_ADDED("createdAt", ValmeraApplication.context.getString(R.string.recently_added)),
        LATEST_MODIFIED("modifiedAt", ValmeraApplication.context.getString(R.string.latest_modified)),
        FOLLOWUP_DATE_TIME("followUpAt", ValmeraApplication.context.getString(R.string.followup_date_and_time));

        private String value;

        private String name;

        LeadSortOrder(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Codes 0 to 8 follow declaration order, and each name carries a SCREEN_ prefix.
     */
    public enum AppScreen {

        HOME(0, "SCREEN_HOME"),
        CHATS(1, "SCREEN_CHATS"),
        BATCHES(2, "SCREEN_BATCHES"),
        REPORTS(3, "SCREEN_REPORTS"),
        PROFILE(4, "SCREEN_PROFILE"),
        STORE(5, "SCREEN_STORE"),
        TIMETABLE(6, "SCREEN_TIMETABLE"),
        STORE_OLD(7, "SCREEN_STORE_OLD"),
        GROW(8,"SCREEN_GROW");

        private int value;

        private String name;

        AppScreen(int value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Exact match on the SCREEN_ name. Unknown or null names fall back to HOME, not null. For
         * example, "SCREEN_GROW" gives GROW but "screen_grow" gives HOME.
         */
        public static AppScreen getInstance(String stringName) {
            for (AppScreen tabScreen : AppScreen.values()) {
                if (tabScreen.getName().equals(stringName)) {
                    return tabScreen;
                }
            }
            return AppScreen.HOME;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * The same scan by int code, with HOME as the fallback, so getInstance(9) and
         * getInstance(0) both return HOME.
         */
        public static AppScreen getInstance(int value) {
            for (AppScreen tabScreen : AppScreen.values()) {
                if (tabScreen.getValue() == value) {
                    return tabScreen;
                }
            }
            return AppScreen.HOME;
        }
    }

    public enum WeekDay {

        /**
         * Sunday is 0 and Saturday is 6, unlike java.util.Calendar, where SUNDAY is 1. A Calendar
         * day value must have 1 subtracted to match dayNumber.
         */
        SUNDAY(0), MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6);

        private int dayNumber;

        WeekDay(int dayNumber) {
            this.dayNumber = dayNumber;
        }

        public int getDayNumber() {
            return dayNumber;
        }

        /**
         * Changes the number on the shared constant for the whole process.
         */
        public void setDayNumber(int dayNumber) {
            this.dayNumber = dayNumber;
        }
    }

    public enum StructureLevel {
        /**
         * Constant names are mixed case, and each value equals its constant's name, so valueOf on
         * a value string finds the constant.
         */
        Course("Course"), Subject("Subject"), Faculty("Faculty"), Category("Category"), Structure("Structure");

        private String value;

        StructureLevel(String batch) {
            this.value = batch;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Codes skip 3: TB_CMS is 4 while its ordinal is 3.
     */
    public enum QuestionSource {
        OFFLINE(0),
        PRO_PROFS(1),
        CLP_CMS(2),
        TB_CMS(4);

        private int value;

        QuestionSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            // OFFLINE reaches the default branch and prints Offline. PRO_PROFS prints ProProfs,
            // and the other two print their constant names.
            switch (this) {
                case CLP_CMS:
                    return "CLP_CMS";
                case PRO_PROFS:
                    return "ProProfs";
                case TB_CMS:
                    return "TB_CMS";
                default:
                    return "Offline";
            }
        }
    }

    /**
     * Codes start at 1, so each is one more than the ordinal.
     */
    public enum TestMode {
        Online(1),
        Offline(2),
        Practice(3),
        Subjective(4);

        private final int value;

        TestMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            switch (this) {
                case Online:
                    return "Online";
                case Offline:
                    return "Offline";
                case Practice:
                    return "Practice";
                default:
                    return "Subjective";
            }
        }

        /**
         * Display label: Offline shows as Class Test while toString gives Offline. Subjective is
         * reached only through the default branch.
         */
        public String toDisplayString() {
            switch (this) {
                case Online:
                    return "Online Test";
                case Offline:
                    return "Class Test";
                case Practice:
                    return "Practice Test";
                default:
                    return "Subjective Test";
            }
        }
    }

    /**
     * Each value equals its constant's name, so valueOf on a value finds the constant until
     * setValue changes one.
     */
    public enum NotificationType {
        NEW_MESSAGE("NEW_MESSAGE"),
        NEW_PUSH("NEW_PUSH"),
        BATCH_ANNOUNCEMENT("BATCH_ANNOUNCEMENT"),
        BATCH_ATTENDANCE("BATCH_ATTENDANCE"),
        CLASS_FEEDBACK("CLASS_FEEDBACK"),
        TEST_MARKS("TEST_MARKS"),
        OFFLINE_PAY("OFFLINE_PAY"),
        BATCH_TEST("BATCH_TEST"),
        BATCH_TIMING("BATCH_TIMING"),
        RESOURCE_ADDED("RESOURCE_ADDED");

        private String value;

        NotificationType(String notificationType) {
            this.value = notificationType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public enum AdminNotificationType {
        BATCH_REQUEST("BATCH_REQUEST"),
        PREMIUM_EXPIRY_REMIND("PREMIUM_EXPIRY_REMIND"),
        NEW_SIGN_UP("NEW_SIGN_UP"),
        FEES_PAID_ONLINE("FEES_PAID_ONLINE"),
        /**
         * The value TUTOR_SMS_REMINDER differs from the constant name, so valueOf on this string
         * throws where getValue comparison matches.
         */
        SMS_REMINDER("TUTOR_SMS_REMINDER"),
        HELP_SUPPORT("HELP_SUPPORT"),
        HELP_SUPPORT_CHAT("HELP_SUPPORT_CHAT");

        private String value;

        AdminNotificationType(String notificationType) {
            this.value = notificationType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public enum ShortDay {
        /**
         * Declared in the same order as WeekDay, so a ShortDay's ordinal equals the declared
         * dayNumber of the WeekDay with the same name.
         */
        SUNDAY("Sun"), MONDAY("Mon"), TUESDAY("Tue"), WEDNESDAY("Wed"), THURSDAY("Thu"), FRIDAY("Fri"), SATURDAY("Sat");

        private String dayString;

        ShortDay(String dayString) {
            this.dayString = dayString;
        }

        public String getDayString() {
            return dayString;
        }

        public void setDayString(String dayString) {
            this.dayString = dayString;
        }
    }

    public enum UpdateAction {
        /**
         * Two lower-case action strings, read through getUpdateStatus.
         */
        ADD("add"), DELETE("delete");
        private String updateStatus;

        UpdateAction(String updateStatus) {
            this.updateStatus = updateStatus;
        }

        public String getUpdateStatus() {
            return updateStatus;
        }

        /**
         * Overwrites the shared constant's string for every later reader.
         */
        public void setUpdateStatus(String string) {
            this.updateStatus = string;
        }
    }

    public enum JoinRequestAction {
        /**
         * Codes start at 1, so no action has code 0.
         */
        ACCEPT_TUTOR(1), REJECT_TUTOR(2), REJECT_STUDENT(3);

        private int value;

        JoinRequestAction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BatchType {
        /**
         * Codes 1, 2, 3 and 8 leave 4 to 7 unused, so STUDY_GROUP's ordinal is 3 while its value
         * is 8.
         */
        BATCH(1), INDIVIDUAL(2), ONLINE_COURSE(3), STUDY_GROUP(8);

        private int value;

        BatchType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PaymentGateway {
        /**
         * Each gateway is keyed by a three-letter code.
         */
        RAZORPAY("rzp"), TAZAPAY("tzp"), RAPIDPAY("rpd");

        private String value;

        PaymentGateway(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BankDetailField {
        EMAIL("email"),
        BENEFICIARY_NAME("beneficiary_name"),
        /**
         * This key is ifsc_Code, with a capital C, unlike the other lower-case keys.
         */
        IFSC_CODE("ifsc_Code"),
        ACCOUNT_NUMBER("account_number"),
        AADHAR_NUMBER("aadhar_number"),
        PAN_NUMBER("pan_number"),
        NEW_EMAIL_ID("new_email_id"),
        RELATIONSHIP_WITH_BENEFICIARY("relationship_with_beneficiary"),
        REASON_OF_CHANGE("reason_of_change");

        private String value;

        BankDetailField(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum FieldInputType {
        DOCUMENT_UPLOAD("DOCUMENT_UPLOAD"),
        MOBILE("MOBILE"),
        /**
         * The value is DROPDOWN without the underscore, so it differs from the constant name.
         */
        DROP_DOWN("DROPDOWN"),
        SMS("SMS"),
        CHAT("CHAT"),
        DATE("DATE"),
        RADIO("RADIO"),
        NUMBER("NUMBER"),
        EMAIL("EMAIL"),
        PERCENT("PERCENT"),
        TEXT("TEXT"),
        WARD("WARD"),
        PARENT("PARENT"),
        STUDENT("STUDENT"),
        URL_LINK("URL_LINK");

        private String value;

        FieldInputType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ChatType {
        /**
         * Codes start at 1.
         */
        ONE_2_ONE(1), GROUP(2), BROADCAST(3);

        private int value;

        ChatType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ManagementAction {
        /**
         * Each value equals its constant's name.
         */
        ADD_STUDENT("ADD_STUDENT"),
        ASSIGN_TEST("ASSIGN_TEST"),
        ADD_ASSIGNMENT("ADD_ASSIGNMENT"),
        MAKE_ANNOUNCEMENT("MAKE_ANNOUNCEMENT"),
        MARK_ATTENDANCE("MARK_ATTENDANCE"),
        ADD_BATCH_MATERIAL("ADD_BATCH_MATERIAL"),
        BATCH_SETTINGS("BATCH_SETTINGS"),
        ADD_TIMETABLE_EVENT("ADD_TIMETABLE_EVENT"),
        STORE_BOTTOM("STORE_BOTTOM"),
        STORE_CENTER("STORE_CENTER"),
        CHAT("CHAT"),
        PAYMENTS("PAYMENTS"),
        ENQUIRY("ENQUIRY"),
        APP_DOWNLOADS("APP_DOWNLOADS"),
        HOME_CENTER("HOME_CENTER"),
        HOME_BOTTOM("HOME_BOTTOM"),
        NOTIFICATION_CENTER("NOTIFICATION_CENTER"),
        NOTIFICATION_BOTTOM("NOTIFICATION_BOTTOM"),
        FEE_PAYMENT("FEE_PAYMENT");

        private String value;

        ManagementAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ContactMode {
        /**
         * Codes 0 to 2. BOTH is its own code, not the sum of MOBILE and EMAIL.
         */
        MOBILE(0), EMAIL(1), BOTH(2);

        private final int value;

        ContactMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TriState {
        /**
         * YES is 1 and NO is 0, so ordinal() does not match the value for these two. INVALID is
         * -1.
         */
        YES(1), NO(0), INVALID(-1);

        private final int value;

        TriState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum EntityLevel {

        /**
         * Numbers the same four entities as EntityType, but here ORG is declared first with code
         * 1, while EntityType lists BATCH first.
         */
        ORG(1),
        COURSE(2),
        BATCH(3),
        MULTIPLE_COURSE(4);

        private int value;

        EntityLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LoginMode {
        /**
         * Type codes 0 and 1 follow declaration order, read through getType.
         */
        MODE_LOGGED_OUT(0),
        MODE_LOGGED_IN(1);
        private final int mType;

        LoginMode(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    public enum ShareTarget {
        /**
         * Codes 0 to 5 equal the ordinals.
         */
        WHATSAPP(0),
        FACEBOOK(1),
        TELEGRAM(2),
        LINKEDIN(3),
        TWITTER(4),
        MOREAPPS(5);
        private final int mType;

        ShareTarget(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    public enum PlayerAction {
        /**
         * Shares the names PLAYER_ACTION and PLAYER_ACTION_PAUSE with EventType but is a separate
         * type, so its constants never compare equal to EventType's.
         */
        PLAYER_ACTION(0),
        PLAYER_ACTION_PAUSE(1),
        PLAYER_ACTION_RESUME(2),
        PLAYER_ACTION_STOP(3);

        private final int mType;

        PlayerAction(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }
}
