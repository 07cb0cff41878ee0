package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewUtils {

    private ViewUtils() {
        // This utility class is not publicly instantiable
    }

    /**
     * cornerRadius is in dp and is converted to pixels with the system display density. The same
     * placeholder is shown while loading and kept if the load fails.
     */
    public static void loadRoundedImage(ImageView imageView, String imageUrl, Drawable placeholder, float cornerRadius) {
        Glide.with(imageView.getContext())
                .applyDefaultRequestOptions(new RequestOptions()
                        .transform(new RoundedCorners(Math.round(dpToPxDefault(cornerRadius)))).placeholder(placeholder)
                        .error(placeholder))
                .load(imageUrl)
                .into(imageView);
    }

    /**
     * An empty or null url hides the view instead of leaving a stale image. Any exception thrown
     * while building options or starting the display also hides it.
     */
    public static void loadImage(ImageView v, String url) {
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            if (TextUtils.isEmpty(url)) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, v, options);
            }
        } catch (Exception e) {
            v.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * placeHolder is a drawable resource id. When it is non-null, it is shown while loading and
     * for an empty uri inside the loader.
     */
    public static void loadImageWithPlaceholder(ImageView v, String url, Integer placeHolder) {
        try {
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true);

            if (placeHolder != null) {
                optionsBuilder.showImageOnLoading(ContextCompat.getDrawable(v.getContext(), placeHolder));
                optionsBuilder.showImageForEmptyUri(ContextCompat.getDrawable(v.getContext(), placeHolder));
            }
            DisplayImageOptions options = optionsBuilder.build();

            // An empty url never reaches the loader. The view gets the placeholder directly, or
            // the app logo when no placeholder was given.
            if (TextUtils.isEmpty(url)) {
                v.setImageDrawable((placeHolder == null) ? ContextCompat.getDrawable(v.getContext(), R.drawable.ic_logo) : ContextCompat.getDrawable(v.getContext(), placeHolder));

            } else {
                ImageLoader.getInstance().displayImage(url, v, options, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    // The retry reuses the same options and attaches no listener, so if the second
                    // attempt also fails there is no further attempt.
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // retrying the same url
                        ImageLoader.getInstance().displayImage(url, v, options);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Colors are strings accepted by Color.parseColor, such as "#RRGGBB". If newColor fails to
     * parse, oldColor is used. If oldColor also fails, its exception leaves this method.
     */
    public static void setTextColorSafe(TextView tv, String newColor, String oldColor) {
        try {
            tv.setTextColor(Color.parseColor(newColor));
        } catch (Exception e) {
            tv.setTextColor(Color.parseColor(oldColor));
        }
    }

    /**
     * Scales by densityDpi divided by the 160 dpi baseline. For example, 10 dp on a 480 dpi screen
     * gives 10 * 3 = 30 px. The result is not rounded.
     */
    public static float dpToPx(float input, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float px = input * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    /**
     * Uses the system display density instead of a Context, and rounds the result. For example, 8
     * dp at a density of 2.625 gives 21.
     */
    public static int dpToPxDefault(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Depth-first: each child is set before its own children are visited. The root itself is left
     * unchanged.
     */
    public static void setEnabledRecursively(ViewGroup root, boolean enabled) {
        final int count = root.getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = root.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup)
                setEnabledRecursively((ViewGroup) child, enabled);
        }
    }

    /**
     * Fixed deeplink whose first two parameters are API paths and whose third is a JSON string of
     * options.
     */
    public static DeeplinkModel createCategoryDeeplink() {
        DeeplinkModel deeplink = new DeeplinkModel();
        deeplink.setParamOne("v2/course/category/get?catFormat=studentSelectCourse");
        deeplink.setParamTwo("v2/course/category/selection/student");
        deeplink.setParamThree("{\"addCategory\":true,\"addSubCategory\":false}");
        return deeplink;
    }

    /**
     * Returns "" when nothing matches. A null sectionId throws NullPointerException from the
     * string switch. For example, "recommended_student_cache" with "SCREEN_HOME" fails its own
     * check, falls into the next case and returns "Home_Screen_Recommended_Tutor".
     */
    public static String getAnalyticsScreenName(String screenName, String sectionId) {
        // a case without a match falls through into the checks of the next one
        switch (sectionId) {
            case "recommended_student_cache":
                if (screenName.equals("SCREEN_STORE"))
                    return "Store_Screen_Toppers_Learning";
            case "personalStudentRecommendedCoursesCache":
            case "featured_carousel_cache":
                if (screenName.equals("SCREEN_STORE"))
                    return "Store_Screen_Recommended_Tutor";
                else if (screenName.equals("SCREEN_HOME"))
                    return "Home_Screen_Recommended_Tutor";
            case "coursefreevideos":
                if (screenName.equals("SCREEN_STORE"))
                    return "Store_Screen_Free_Videos_Course";
                else if (screenName.equals("SCREEN_HOME")) {
                    return "Home_Screen_Free_Videos_Course";
                }
            case "course_listing_filter_cache":
                if (screenName.equals("SCREEN_STORE"))
                    return "Store_Screen_Listed_Courses";
            case "StoreStudentSaleBanner":
                if (screenName.equals("SCREEN_HOME")) {
                    return "Home_Screen_Tutor_Banner";
                }
                break;
        }

        return "";
    }

    /**
     * color is a color resource id. The mask drops the alpha byte, so 0xFF3366CC becomes
     * "#3366cc".
     */
    public static String colorToHex(Context context, int color) {
        return String.format("#%06x", (0xFFFFFF & ContextCompat.getColor(context, color)));
    }

        public static TextDrawable getInitialsAvatar(final String studentName) {
        try {
            String name = "";

            // Null, empty and whitespace-only names all become "X". The avatar color comes from
            // the trimmed name, so the same name always gets the same color.
            String iName = (studentName == null || studentName.equals("") ? "X" : studentName).trim();
            if (TextUtils.isEmpty(iName)) {
                iName = "X";
            }
            int color = ColorGenerator.MATERIAL.getColor(iName);
            String splitArray[] = iName.split("\\s+");

            // Takes the first letter of at most two whitespace-separated words. For example, "john
            // ronald smith" gives "JR".
            for (int i = 0; i < splitArray.length && i < 2; i++) {
                name += splitArray[i].substring(0, 1).toUpperCase();
            }

            return TextDrawable.builder()
                    .buildRound(name, color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when building the avatar threw.
        return null;
    }

    /**
     * studentColor must parse with Color.parseColor. A null or empty name becomes "X P", giving
     * "XP". A whitespace-only name trims to "", and its single empty piece makes substring throw.
     * In that case, or when the color is invalid, the method returns null.
     */
    public static TextDrawable getInitialsAvatarWithColor(final String studentName, final String studentColor) {
        try {
            String name = "";
            String iName = (studentName == null || studentName.equals("") ? "X P" : studentName).trim();
            String splitArray[] = iName.split("\\s+");

            for (int i = 0; i < splitArray.length && i < 2; i++) {
                name += splitArray[i].substring(0, 1).toUpperCase();
            }

            return TextDrawable.builder()
                    .buildRound(name, Color.parseColor(studentColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns 1 for the BATCH entity level value and 2 for any other type.
     */
    public static int mapBatchType(int type) {
        return type == AppHelper.EntityLevel.BATCH.getValue() ? 1 : 2;
    }

    /**
     * Looks only at the last laid-out line. Before the first layout pass, getLayout is null and
     * this returns false.
     */
    public static boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0)
                if (layout.getEllipsisCount(lines - 1) > 0)
                    return true;
        }
        return false;
    }

    /**
     * Fields are read in order, and getString throws on the first missing key. The fields before
     * that key keep their values, and the later ones are left unset on the returned model.
     */
    public static DeeplinkModel deeplinkFromJson(JSONObject jsonObject) {
        DeeplinkModel deeplinkModel = new DeeplinkModel();
        try {
            deeplinkModel.setScreen(jsonObject.getString("screen"));
            deeplinkModel.setParamOne(jsonObject.getString("paramOne"));
            deeplinkModel.setParamTwo(jsonObject.getString("paramTwo"));
            deeplinkModel.setParamThree(jsonObject.getString("paramThree"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deeplinkModel;
    }

    /**
     * Inverse of dpToPx, using the system densityDpi. For example, 30 px at 480 dpi gives 10 dp.
     */
    public static float pxToDp(float px) {
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void setBackgroundColorSafe(View v, String newColor, String oldColor) {
        try {
            v.setBackgroundColor(Color.parseColor(newColor));
        } catch (Exception e) {
            v.setBackgroundColor(Color.parseColor(oldColor));
        }
    }

    /**
     * Exceptions raised while starting the request are logged locally and to Crashlytics, not
     * rethrown.
     */
    public static void loadCircularImage(CircularImageView v, String url, Drawable placeholder) {
        try {
            Glide.with(v.getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(placeholder)
                            .error(placeholder))
                    .load(url)
                    .into(v);
        } catch (Exception e) {
            Log.e("VIEW_UTILS", e.getMessage());
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * The grey user icon is used both while loading and when the load fails.
     */
    public static void loadUserAvatar(CircularImageView v, String url, String avatarUrl) {
        Glide.with(v.getContext())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.ic_user_grey)
                        .error(R.drawable.ic_user_grey))
                .load(url)
                .into(v);
    }

    public static void loadUserAvatarDefault(CircularImageView v, String url) {
        Glide.with(v.getContext())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.ic_user_grey)
                        .error(R.drawable.ic_user_grey))
                .load(url)
                .into(v);
    }

    public static void loadLocalCircularImage(CircularImageView v, String uri) {
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            ImageLoader.getInstance().displayImage("file://" + uri, v, options);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fallback rule as setTextColorSafe, applied as a tint on the image.
     */
    public static void setColorFilterSafe(ImageView imageView, String newColor, String oldColor) {
        try {
            imageView.setColorFilter(Color.parseColor(newColor));
        } catch (Exception e) {
            imageView.setColorFilter(Color.parseColor(oldColor));
        }
    }

    /**
     * Set the color to the dradable with to the given color which is passed
     * in the integer value form
     *
     * @param drawable the drawable passed
     * @param color    the color to be set to the drawable passed
     */
    public static void setDrawableColorFilter(Drawable drawable, int color) {
        if (drawable == null) return;
        // SRC_IN keeps the drawable's alpha shape and replaces its colors. Without mutate(),
        // drawables that share the same constant state receive the filter as well.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not spread to other drawables
     * loaded from the same resource. The fallback path repeats the tint with oldColor, which
     * throws if that string also fails to parse.
     */
    public static void setDrawableBackgroundColor(Drawable drawable, View v, String newColor, String oldColor) {
        try {
            drawable.mutate().setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_IN);
            v.setBackground(drawable);
        } catch (Exception e) {
            Log.d(" check default color", "setDrawableColorFilter: " + oldColor);
            drawable.mutate().setColorFilter(Color.parseColor(oldColor), PorterDuff.Mode.SRC_IN);
            v.setBackground(drawable);
        }
    }

    /**
     * The image becomes the ViewGroup's background, not an ImageView's content. A failed load
     * turns the background white.
     */
    public static void loadBackgroundImage(ViewGroup v, String url) {
        Glide.with(v.getContext())
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        v.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.white));
                    }
                });
    }

    /**
     * Shows the app logo while the local file loads. No exception is caught here.
     */
    public static void loadLocalImage(ImageView v, String uri) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        ImageLoader.getInstance().displayImage("file://" + uri, v, options);
    }

    /**
     * The placeholder, or the logo, is set first so that v.getDrawable() can be passed on. Glide
     * then keeps showing that same drawable while loading and on error. An empty url stops after
     * this first step.
     */
    public static void loadImageOrPlaceholder(ImageView v, String url, Drawable placeHolder) {
        try {
            if (placeHolder != null) {
                v.setImageDrawable(placeHolder);
            } else {
                v.setImageResource(R.drawable.ic_logo);
            }

            if (!TextUtils.isEmpty(url)) {
                Glide.with(v.getContext())
                        .asBitmap()
                        .load(url)
                        .placeholder(v.getDrawable())
                        .error(v.getDrawable())
                        .into(v);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One drawable serves as both the loading and the error image.
     */
    public static void loadImageWithDrawable(ImageView v, String url, Drawable placeHolder) {
        Glide.with(v.getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(placeHolder).error(placeHolder)).load(url).into(v);
    }

    /**
     * Shows the grey user icon while loading and on failure. Exceptions raised while starting the
     * request are logged, not rethrown.
     */
    public static void loadUserAvatarWithFallback(ImageView v, String url, TextDrawable textAvatar) {

        try {
            Glide.with(v.getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.ic_user_grey)
                            .error(R.drawable.ic_user_grey))
                    .load(url)
                    .into(v);
        } catch (Exception e) {
            Log.e("VIEW_UTILS", e.getMessage());
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Both the disk cache and the memory cache are bypassed, so each call fetches the image from
     * its source again.
     */
    public static void loadImageCenterCrop(ImageView v, String url, Drawable placeHolder) {
        Glide
                .with(v.getContext())
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(placeHolder)
                        .error(placeHolder))
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(v);
    }
}
