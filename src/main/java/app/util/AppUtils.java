/*
 * Stateless static helpers for text formatting, date and time parsing and display, duration
 * labels, phone and ID strings, input checks and pulling a video ID out of a YouTube URL. The only
 * shared state is two read-only tables built at class load: SCALE_SUFFIXES, read by formatCompact,
 * and YOUTUBE_ID_PATTERNS, read by extractYoutubeId. Several helpers build on others:
 * formatTitleCase uses capitalize, normalizeTimeOfDay uses parseDateOrNull and padTwoDigits,
 * generateCode uses randomAlphanumeric, extractYoutubeId uses stripYoutubeHost, and
 * getRelativeDateLabel uses isYesterday. Many date helpers swallow parse errors and hand back null
 * or an empty string, so callers must check the result.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Powers of 1000 mapped to their suffixes; formatCompact picks the largest key not above the
     * value with floorEntry, so the keys must stay sorted, which the TreeMap keeps.
     */
    public static final NavigableMap<Long, String> SCALE_SUFFIXES = new TreeMap<>();
    /**
     * Regexes tried in order by extractYoutubeId against a URL already stripped of its host; group
     * 1 of the first one that finds a match is the ID, so the query and path forms come before the
     * bare-ID fallback at the end.
     */
    public static final String[] YOUTUBE_ID_PATTERNS = new String[]{"\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)", "^([A-Za-z0-9_\\-]*)"};

    static {
        SCALE_SUFFIXES.put(1_000L, "k");
        SCALE_SUFFIXES.put(1_000_000L, "M");
        SCALE_SUFFIXES.put(1_000_000_000L, "G");
        SCALE_SUFFIXES.put(1_000_000_000_000L, "T");
        SCALE_SUFFIXES.put(1_000_000_000_000_000L, "P");
        SCALE_SUFFIXES.put(1_000_000_000_000_000_000L, "E");
    }

    private AppUtils() {
    }

    /**
     * Reads "H:M:S" as hours, minutes and seconds and folds hours into minutes; e.g. "01:05:30"
     * gives "65 m 30 s" and "00:45:00" gives "45 m" because a zero second count drops the seconds
     * part. Fewer than three colon-separated fields or non-numeric fields throw.
     */
    public static String formatMinutesSeconds(String time) {
        String[] parts = time.split(":");
        String minutes = String.valueOf(Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]));
        String seconds = String.valueOf(Integer.parseInt(parts[2]));
        if (seconds.equalsIgnoreCase("0"))
            return minutes + " m";
        return minutes + " m " + seconds + " s";
    }

    /**
     * Only text containing an underscore is reshaped: underscores become spaces, runs of spaces
     * split words, and each word goes through capitalize and gets a trailing space, so
     * "ORDER_PLACED" becomes "Order Placed " with the space kept. Any exception, such as null
     * text, falls back to a localized notification string.
     */
    public static String formatTitleCase(Context context, String text) {
        try {
            if (text.contains("_")) {
                String[] words = text.trim().replace("_", " ").trim().split(" +");
                String result = "";
                for (String word : words) {
                    result = result.concat(capitalize(word) + " ");
                }
                return result;
            }
            return text;
        } catch (Exception e) {
            return context.getString(R.string.you_have_a_notification);
        }
    }

    /**
     * Returns only the third colon-separated field as an int, e.g. 30 for "01:05:30"; input with
     * fewer than three fields throws.
     */
    public static int parseSeconds(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[2]);
    }

    /**
     * Joins the IDs of selected items with commas and cuts the final comma, e.g. selected IDs 3
     * and 7 give "3,7"; when nothing is selected the result is null rather than an empty string.
     */
    public static String joinSelectedIds(List<NameId> list) {
        StringBuilder stringBuilder = new StringBuilder();
        String string = null;
        for (NameId item : list) {
            if (item.isSelected()) {
                stringBuilder.append(item.getId());
                stringBuilder.append(",");
            }
        }
        string = stringBuilder.toString();
        if (string.length() > 0)
            string = string.substring(0, string.length() - 1);
        else
            string = null;

        return string;
    }

    /**
     * Adds the percentage on top only when the fee structure matches FEES_EXCLUDING_TAX, e.g. 100
     * at 18 gives 118; every other structure returns the amount unchanged.
     */
    public static double applyTax(double amount, int feeStructure, float taxPercentage) {
        double calculatedAmount = amount;
        if (feeStructure == AppHelper.TaxMode.FEES_EXCLUDING_TAX.getValue()) {
            calculatedAmount += calculatedAmount * taxPercentage / 100;
        }
        return calculatedAmount;
    }

    /**
     * Prefixes a zero to values under 10 after parsing, so "5" and "05" both give "05", while
     * larger values return the input string as it was.
     */
    public static String padTwoDigits(String digits) {
        int number = Integer.parseInt(digits);
        if (number < 10) {
            return "0" + number;
        }
        return digits;
    }

    /**
     * Non-video requests produce {"exts":[{"name":query,"id":offset}]}, a single-element array
     * wrapped under "exts"; video requests produce the flat {"ext":query} and ignore the second
     * argument.
     */
    public static JsonObject buildExtensionJson(String query, int utcOffsetSeconds, boolean isVideo) {
        JsonObject extJobj;
        if (!isVideo) {
            JsonObject nestedObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            nestedObject.addProperty("name", query);
            nestedObject.addProperty("id", utcOffsetSeconds);
            jsonArray.add(nestedObject);
            JsonObject exts = new JsonObject();
            exts.add("exts", jsonArray);
            extJobj = exts;
        } else {
            extJobj = new JsonObject();
            extJobj.addProperty("ext", query);
        }
        return extJobj;
    }

    /**
     * Builds a label of optional zero-padded days, then hours with an "Hr:" marker, then minutes
     * plus a localized minutes suffix; seconds are discarded by the truncating conversions. E.g.
     * 5,400,000 ms gives hours 1 and minutes 90, so it prints "01Hr:" and then 30 minutes.
     */
    public static String formatElapsedWords(Context context, long milliseconds) {
        StringBuilder builder = new StringBuilder();
        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        if (minutes >= 60) {

            if (hours >= 24) {
                if (days < 10) {
                    builder.append("0").append(days).append(":");
                } else {
                    builder.append(days).append(":");
                }
                // TimeUnit conversions give totals, not remainders, so the whole days are taken
                // out of hours and minutes before they are printed.
                hours -= TimeUnit.DAYS.toHours(days);
                minutes -= TimeUnit.DAYS.toMinutes(days);
            }
            if (hours >= 1) {
                if (hours < 10) {
                    builder.append("0").append(hours).append("Hr:");
                } else {
                    builder.append(hours).append("Hr:");
                }
                // Same remainder step for hours, so only the leftover minutes are printed.
                minutes -= TimeUnit.HOURS.toMinutes(hours);
            }
            if (minutes < 10) {
                builder.append("0").append(minutes).append(context.getString(R.string.minutes_text));
            } else {
                builder.append(minutes).append(context.getString(R.string.minutes_text));
            }
        } else {
            if (minutes < 10) {
                builder.append("0").append(minutes).append(context.getString(R.string.minutes_text));
            } else {
                builder.append(minutes).append(context.getString(R.string.minutes_text));
            }
        }
        return builder.toString().trim();
    }

    /**
     * Keeps only digits, then for country code "91" with exactly 12 digits rebuilds the number as
     * the code plus the last 10 digits; e.g. "+91 98765 43210" becomes "919876543210". Other
     * lengths or codes return the bare digit string.
     */
    public static String normalizePhoneNumber(String phoneNo, String countryCode) {
        char[] charArray = phoneNo.trim().toCharArray();
        StringBuilder sanitizedPhone = new StringBuilder();
        for (char currentChar : charArray) {
            if (Character.isDigit(currentChar)) {
                sanitizedPhone.append(currentChar);
            }
        }

        phoneNo = String.valueOf(sanitizedPhone);

        if (countryCode.equals("91") && phoneNo.length() == 12) {
            phoneNo = countryCode + phoneNo.substring(phoneNo.length() - 10);
        } else {
            phoneNo = String.valueOf(sanitizedPhone);
        }

        return phoneNo;
    }

    /**
     * position must lie between 0 and the string length, otherwise substring throws.
     */
    public static String insertAt(String origString, String stringToInsert, int position) {
        return origString.substring(0, position) + stringToInsert + origString.substring(position);
    }

    /**
     * The ranges reject every character outside ASCII '0'-'9', 'A'-'Z' and 'a'-'z', including
     * spaces and punctuation; an empty string has nothing to reject and returns true.
     */
    public static boolean isAlphanumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x30 || (c >= 0x3a && c <= 0x40) || (c > 0x5a && c <= 0x60) || c > 0x7a)
                return false;
        }
        return true;
    }

    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Accepts any string that parses as a double between 0 and 100 inclusive, e.g. "12.5"; null,
     * non-numeric text and "NaN" (whose comparisons are all false) return false because errors are
     * swallowed.
     */
    public static Boolean isPercentage(String value){
        boolean response = false;
        try {
            if(Double.parseDouble(value) >= 0 && Double.parseDouble(value) <= 100){
                response = true;
            }
        } catch (Exception e){
        }
        return response;
    }


    /**
     * Treats the literal text "null", in any case, the same as a null or empty string.
     */
    public static Boolean isNotNullString(String str) {
        if (!TextUtils.isEmpty(str)) {
            return !str.equalsIgnoreCase("null");
        }
        return false;
    }

    /**
     * Both strings are parsed with the same pattern; the result is true only when both fall in the
     * same calendar year and the day-of-year of date is exactly one more than that of currentDate.
     * E.g. date on day 41 and currentDate on day 40 give true, while a pair spanning a year
     * boundary gives false. Parse failures print a stack trace and return false.
     */
    public static boolean isYesterday(String dateFormat, String date, String currentDate) {
        boolean response = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            cal.setTime(simpleDateFormat.parse(date));

            Calendar currCal = Calendar.getInstance();
            currCal.setTime(simpleDateFormat.parse(currentDate));

            int dateDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            int currentDayOfYear = currCal.get(Calendar.DAY_OF_YEAR);
            int currentYear = currCal.get(Calendar.YEAR);
            int dateYear = cal.get(Calendar.YEAR);

            if (dateYear == currentYear) {
                currentDayOfYear += 1;
                if (dateDayOfYear == currentDayOfYear) {
                    response = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Lower-cases the whole word before upper-casing its first character, so "hELLO" becomes
     * "Hello"; null or empty input returns null.
     */
    public static String capitalize(String s) {

        if (TextUtils.isEmpty(s)) {
            return null;
        }
        s = s.toLowerCase();
        return s.substring(0, 1).toUpperCase().concat(s.substring(1));
    }

    /**
     * Parses an "HH:mm:ss" string and re-emits it with each field padded to two digits, e.g.
     * "7:5:3" becomes "07:05:03". An unparseable value gives a null date, setTime then throws, and
     * the error is logged before "00:00:00" is returned.
     */
    public static String normalizeTimeOfDay(String timeOfDay, Context context) {
        try {
            Date date = AppUtils.parseDateOrNull(timeOfDay, "HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);
            String time = "";
            time = time.concat(padTwoDigits(String.valueOf(hour))).concat(":").concat(padTwoDigits(String.valueOf(minutes))).concat(":").concat(padTwoDigits(String.valueOf(seconds)));
            return time;
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return "00:00:00";
    }

    /**
     * Shortens a count with a suffix, keeping at most one decimal. E.g. 1234 finds key 1000 "k",
     * 1234 / 100 = 12, and 1.2 differs from 1, so it returns "1.2k"; 15000 gives 150, which is not
     * below 100, so "15k"; 1000 gives 10, and 1.0 equals 1, so "1k".
     */
    public static String formatCompact(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCompact(Long.MIN_VALUE + 1);
        // Negative values reuse the positive path with a leading minus sign.
        if (value < 0) return "-" + formatCompact(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = SCALE_SUFFIXES.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only for one-digit leading parts with a non-zero tenths digit;
        // truncated / 10 is integer division, so comparing it with truncated / 10d detects that
        // tenths digit.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Parses with the device's default locale and time zone; a ParseException is printed and null
     * is returned, so callers must check for null.
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date formattedDate = null;

        try {
            formattedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Builds a lower-case code from the first character of each word after stripping everything
     * but letters, digits and spaces, then appends four random characters from randomAlphanumeric.
     * E.g. "Green Leaf Cafe" gives "glc" plus four random characters; an empty or null name yields
     * "".
     */
    public static String generateCode(String name) {
        try {
            String code = "";
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(name)) {
                // Splitting on a single space leaves empty pieces where spaces repeat, which is
                // why each piece is checked before its first character is taken.
                for (String value : name.trim().replaceAll("[^0-9a-zA-Z ]", "").split(" ")) {
                    if (!TextUtils.isEmpty(value))
                        stringBuilder.append(value.substring(0, 1));
                }

                Random random = new Random();
                stringBuilder.append(AppUtils.randomAlphanumeric(4));

            }
            code = stringBuilder.toString().trim().toLowerCase();
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String extractYoutubeId(String url) {
        String host = stripYoutubeHost(url);
        for (String pattern : YOUTUBE_ID_PATTERNS) {
            Matcher matcher = Pattern.compile(pattern).matcher(host);
            if (matcher.find())
                return matcher.group(1);
        }
        return null;
    }

    public static String stripYoutubeHost(String url) {
        Matcher m = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/").matcher(url);
        // if url starts with <host>/then replace <host>/ with nothing
        if (m.find())
            return url.replace(m.group(), "");
        return url;
    }

    /**
     * Adds the shift to the hour field only and keeps minutes and seconds as given; the hour is
     * neither padded nor wrapped, so "23:00:00" shifted by 2 gives "25:00:00".
     */
    public static String shiftHours(String timeString, int hoursToShift) {
        String[] parts = timeString.split(":");
        return String.format("%d:%s:%s", Integer.parseInt(parts[0]) + hoursToShift, parts[1], parts[2]);
    }

    /**
     * Scans candidate start positions from the last one backwards and runs the case-insensitive
     * regionMatches only where the first character already matches in either case. An empty search
     * string returns true; a search string longer than str skips the loop and returns false.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        if (searchStr.length() == 0) {
            return true;
        }

        char lo = Character.toLowerCase(searchStr.charAt(0));
        char up = Character.toUpperCase(searchStr.charAt(0));

        for (int i = str.length() - searchStr.length(); i >= 0; i--) {
            char at = str.charAt(i);

            if (at == lo || at == up) {
                if (str.regionMatches(true, i, searchStr, 0, searchStr.length())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The pattern is applied in the device's default time zone, and 19,800,000 ms (5 h 30 min) is
     * then added to the resulting instant; parse failures return null.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDateIst(String date, String format) {
        Date formattedDate = null;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            formattedDate = simpleDateFormat.parse(date);
            // shift by +5:30 (IST)
            long timeInMillis = formattedDate.getTime() + 19800000;
            formattedDate.setTime(timeInMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Now is formatted and reparsed with the same pattern so both dates carry the same precision
     * before subtracting. Minutes and hours are taken modulo 60 and 24, so whole days are dropped:
     * 90 minutes ahead gives "in 1h, 30m", exactly 2 hours gives "in 2h", and a past or current
     * time gives the localized completed text. Parse errors leave the label empty.
     */
    public static String getTimeUntilLabel(Context context, String futureDateString, String dateFormat) {
        Calendar cal = Calendar.getInstance();
        String NOW = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(cal.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        Date nowDate = null;
        Date futureDate = null;
        String timeDifference = "";

        try {
            nowDate = sdf.parse(NOW);
            futureDate = sdf.parse(futureDateString);
            long difference = futureDate.getTime() - nowDate.getTime();

            long min = difference / (60 * 1000) % 60;
            long hour = difference / (60 * 60 * 1000) % 24;

            if (hour <= 0 && min <= 0) {
                timeDifference = context.getString(R.string.event_completed);
            } else if (hour > 0 && min > 0) {
                timeDifference = "in " + hour + "h, " + min + "m";
            } else if (hour > 0 && min <= 0) {
                timeDifference = "in " + hour + "h";
            } else if (hour <= 0 && min > 0) {
                timeDifference = "in " + min + "m";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeDifference;
    }

    /**
     * Picks count characters uniformly from upper-case letters and digits using Math.random; a
     * count of zero gives an empty string.
     */
    public static String randomAlphanumeric(int count) {
        final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            int character = (int)(Math.random()*ALPHANUMERIC.length());
            builder.append(ALPHANUMERIC.charAt(character));
        }
        return builder.toString();
    }

    /**
     * Reads a 24-hour "HH:mm" string such as "14:30" and rewrites it in
     * DateFormatUtils.TIME_FORMAT; a parse failure returns "".
     */
    public static String formatTimeString(String timeString){
        String result = "";
        SimpleDateFormat sdf2 = new SimpleDateFormat(DateFormatUtils.TIME_FORMAT, Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            result = sdf2.format(sdf1.parse(timeString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats epoch milliseconds in the default time zone with DateFormatUtils.TIME_FORMAT; the
     * Long is unboxed when the Date is built, before the try, so a null timestamp throws there.
     */
    public static String formatTimestamp(Long timestamp){
        String result = "";
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormatUtils.TIME_FORMAT, Locale.getDefault());
        try {
            result = sdf.format(date);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike parseDateIst, the string is read as UTC before the 19,800,000 ms shift, and the
     * result comes back as a Calendar; any failure returns null.
     */
    public static Calendar parseCalendarIst(String date, String format) {
        Calendar calendar = null;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date formattedDate = simpleDateFormat.parse(date);
            // shift by +5:30 (IST)
            long timeInMillis = formattedDate.getTime() + 19800000;
            formattedDate.setTime(timeInMillis);
            calendar = Calendar.getInstance();
            calendar.setTime(formattedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar;
    }


    /**
     * Today's date in format is compared with the input converted by DateFormatUtils from GMT. The
     * same day returns the outputFormat rendering, a match from isYesterday returns the localized
     * "yesterday", and anything else returns the format rendering. isYesterday receives today as
     * its date argument, so it matches when today's day-of-year is one past the input's.
     */
    public static String getRelativeDateLabel(Context context, String endpoint, String date, String format, String outputFormat){
        String formattedDate = "";
        DateFormatUtils dateUtils = DateFormatUtils.INSTANCE;
        String currentDate = ErrorLogger.getCurrentDate(format);
        String jsonDate = dateUtils.convertDateFormat(currentDate, format, format);
        String displayDate = dateUtils.convertDateFromGmt(endpoint, date, format);
        String convertedDate = dateUtils.convertDateFromGmt(endpoint, date, outputFormat);

        if (jsonDate != null && jsonDate.equalsIgnoreCase(displayDate)) {
            formattedDate = convertedDate;
        } else if (isYesterday(format, jsonDate, displayDate)) {
            formattedDate = context.getString(R.string.yesterday);
        } else {
            formattedDate = displayDate;
        }
        return formattedDate;
    }

    /**
     * Each name is followed by " , " and the last two characters are cut, so names A and B give "A
     * , B " with the final space kept; an empty list returns null.
     */
    public static String joinNames(ArrayList<NameId> nameIdList) {
        StringBuilder stringBuilder = new StringBuilder();
        String string = null;
        for (NameId item : nameIdList) {
            stringBuilder.append(item.getName());
            stringBuilder.append(" , ");
        }
        string = stringBuilder.toString();
        if (string.length() > 0)
            string = string.substring(0, string.length() - 2);
        else
            string = null;

        return string;
    }

    /**
     * The country ISO code comes from the SIM, then the network, then "IN" when both are empty.
     * Each resource entry is read as "callingCode,ISO", and the first whose second field matches
     * is returned, with "91" when none does. Entries need at least one comma or the lookup throws.
     */
    public static String getCountryCallingCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryId = manager.getSimCountryIso().toUpperCase();

        if (countryId.equals("")) {
            countryId = manager.getNetworkCountryIso().toUpperCase();
            if (countryId.equals("")) {
                countryId = "IN";
            }
        }
        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
        for (String entry : countryCodes) {
            String[] parts = entry.split(",");
            if (parts[1].trim().equals(countryId.trim())) {
                return parts[0];
            }
        }
        return "91";
    }

    /**
     * Formats the current instant in UTC using the default locale; getCurrentTimeInUtc does the
     * same with Locale.US, which matters for patterns with month or day names.
     */
    public static String formatUtcNow(String dateFormat) {

        DateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        return df.format(cal.getTime());
    }

    /**
     * Takes "HH:mm" and sets today's date with those hours and minutes and zero seconds;
     * Calendar.set leaves the millisecond field from the current time, so two calls with the same
     * input can differ by milliseconds.
     */
    public static Date parseTodayTime(String time) {
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 0);
        return calendar.getTime();
    }

    /**
     * Like parseDate but with the default locale and catching every exception, including a null
     * input, so the caller only has to handle a null result.
     */
    public static Date parseDateOrNull(String date, String format) {
        Date formattedDate = null;

        try {
            formattedDate = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


    /**
     * Moves the current time by whole days in either direction; adding to DAY_OF_MONTH rolls over
     * month and year ends, e.g. 5 days ahead of 29 January lands on 3 February.
     */
    public static long daysFromNow(int days, boolean isFutureDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendar.getTime());

        if (isFutureDate) {
            calendar.add(Calendar.DAY_OF_MONTH, days);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, -days);
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Returns null instead of throwing when the pattern is invalid or the date is null.
     */
    public static String formatDate(Date date, String format) {

        String formattedDate = null;

        try {
            formattedDate = new SimpleDateFormat(format, Locale.getDefault()).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone; any formatting error returns
     * null.
     */
    public static String formatMillis(long date, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        String formattedDate = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            formattedDate = simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Codes are zero-based with 0 as Sunday, so Calendar.DAY_OF_WEEK values, which start at 1 for
     * Sunday, need one subtracted first; codes outside 0 to 6 give "".
     */
    public static String getWeekdayName(Context context, int dayCode) {

        String dayName = "";

        switch (dayCode) {
            case 0:
                dayName = context.getString(R.string.sunday);
                break;
            case 1:
                dayName = context.getString(R.string.monday);
                break;
            case 2:
                dayName = context.getString(R.string.tuesday);
                break;
            case 3:
                dayName = context.getString(R.string.wednesday);
                break;
            case 4:
                dayName = context.getString(R.string.thursday);
                break;
            case 5:
                dayName = context.getString(R.string.friday);
                break;
            case 6:
                dayName = context.getString(R.string.saturday);
                break;
        }
        return dayName;
    }

    /**
     * Produces text with days (using a localized suffix) and hours only when present, and minutes
     * and seconds always shown. E.g. 3,725,000 ms gives seconds 3725, minutes 62 and hours 1,
     * printing "1h ", then 2 minutes and 3725 - 3600 - 120 = 5 seconds, for "1h 2m 5s". The days
     * label comes from the application-wide context, not the context argument.
     */
    public static String formatDurationText(Context context, long milliseconds) {
        StringBuilder builder = new StringBuilder();
        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        if (seconds >= 60) {

            if (minutes >= 60) {
                if (hours >= 24) {
                    builder.append(days).append(ValmeraApplication.appContext.getString(R.string.days_text));
                    hours -= TimeUnit.DAYS.toHours(days);
                    minutes -= TimeUnit.DAYS.toMinutes(days);
                    seconds -= TimeUnit.DAYS.toSeconds(days);
                }
                if (hours >= 1) {
                    builder.append(hours).append("h ");
                    minutes -= TimeUnit.HOURS.toMinutes(hours);
                    seconds -= TimeUnit.HOURS.toSeconds(hours);
                }
                // Seconds were already reduced by whole days and hours above, so subtracting the
                // whole minutes leaves the remaining 0 to 59 seconds.
                builder.append(minutes).append("m ").append(seconds - TimeUnit.MINUTES.toSeconds(minutes)).append("s ");
            } else {
                builder.append(minutes).append("m ").append(seconds - TimeUnit.MINUTES.toSeconds(minutes)).append("s ");
            }
        } else {
            builder.append("0m ").append(seconds).append("s ");
        }
        return builder.toString().trim();
    }

    /**
     * Same breakdown as formatDurationText but as colon-separated, zero-padded fields, with days
     * and hours only when present; e.g. 65,000 ms gives "01:05", 5,000 ms gives "00:05" and
     * 3,725,000 ms gives "01:02:05".
     */
    public static String formatDurationClock(long milliseconds) {
        StringBuilder builder = new StringBuilder();
        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        if (seconds >= 60) {

            if (minutes >= 60) {
                if (hours >= 24) {
                    if (days < 10) {
                        builder.append("0").append(days).append(":");
                    } else {
                        builder.append(days).append(":");
                    }
                    hours -= TimeUnit.DAYS.toHours(days);
                    minutes -= TimeUnit.DAYS.toMinutes(days);
                    seconds -= TimeUnit.DAYS.toSeconds(days);
                }
                if (hours >= 1) {
                    if (hours < 10) {
                        builder.append("0").append(hours).append(":");
                    } else {
                        builder.append(hours).append(":");
                    }
                    minutes -= TimeUnit.HOURS.toMinutes(hours);
                    seconds -= TimeUnit.HOURS.toSeconds(hours);
                }
                if (minutes < 10) {
                    builder.append("0").append(minutes).append(":");
                } else {
                    builder.append(minutes).append(":");
                }
                seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);
                if (seconds < 10) {
                    builder.append("0").append(seconds);
                } else {
                    builder.append(seconds);
                }
            } else {
                if (minutes < 10) {
                    builder.append("0").append(minutes).append(":");
                } else {
                    builder.append(minutes).append(":");
                }

                seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);
                if (seconds < 10) {
                    builder.append("0").append(seconds);
                } else {
                    builder.append(seconds);
                }
            }
        } else {
            if (seconds < 10) {
                builder.append("00:");
                builder.append("0").append(seconds);
            } else {
                builder.append("00:");
                builder.append(seconds);
            }
        }
        return builder.toString().trim();
    }

    /**
     * The selected count is appended through a format resource only when positive; zero or a
     * negative value shows the bare label.
     */
    public static String getBatchesLabel(Context context, int size){
        String text = context.getString(R.string.label_batches);
        if(size > 0) {
            text += " " + context.getString(R.string.size_selected,size);
        }
        return text;
    }

    /**
     * Relies on the collection's "[a, b]" toString form, stripping brackets and spaces so {1, 2}
     * gives "1,2" in set iteration order; null or empty input returns null.
     */
    public static String joinIds(HashSet<Integer> ids){
        String idString = null;
        if(ids != null && !ids.isEmpty()){
           idString = ids.toString().replace("[","").replace("]","");
           idString = idString.replace(" ","");
        }
        return idString;
    }

    /**
     * Same as getBatchesLabel but with the courses label.
     */
    public static String getCoursesLabel(Context context, int size){
        String text = context.getString(R.string.label_courses);
        if(size > 0) {
            text += " " + context.getString(R.string.size_selected, size);
        }
        return text;
    }

    /**
     * Days and hours are removed as remainders but never printed, so 3,725,000 ms (1 h 2 min 5 s)
     * shows as "02:05"; a non-zero flag prints unpadded fields, e.g. "2:5".
     */
    public static String formatStopwatch(Long millis, int useSecondsOnly) {

        long days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        millis -= TimeUnit.SECONDS.toMillis(seconds);

        // only minutes and seconds are shown; 0 selects zero-padded output
        String format = useSecondsOnly == 0 ? "%02d:%02d" : "%d:%d";
        return String.format(Locale.getDefault(), format, minutes, seconds);
    }

    /**
     * Returns the first two fields as total minutes, e.g. "01:30:00" gives 90; the seconds field
     * is ignored.
     */
    public static int parseMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }


    /**
     * Uses Locale.US so month names, day names and digits do not follow the device's locale
     * setting.
     */
    public static String getCurrentTimeInUtc(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date());
    }
}
