/*
 * Turns a list of enquiry follow-up options into rows that show a name and an icon, for both the
 * closed spinner view and its drop-down. The constructor gives ArrayAdapter a separate list of
 * names built once by extractNames, and keeps the follow-up objects in a field. Both getView and
 * getDropDownView go through buildItemView, which looks up the follow-up at the same position. The
 * field list must therefore keep the same order and at least the same length as the names list.
 */
package app.enquiry.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;

import app.util.ErrorLogger;

import java.util.ArrayList;

public class EnquiryFollowupAdapter extends ArrayAdapter<String> {

    public ArrayList<EnquiryFollowup> enquiryFollowups;
    public Context context;

    public EnquiryFollowupAdapter(Context context, ArrayList<EnquiryFollowup> enquiryFollowups) {
        // The adapter's item count comes from this names copy, so later changes to
        // enquiryFollowups do not change how many rows are shown.
        super(context, R.layout.item_enquiry_options, extractNames(enquiryFollowups));
        this.context = context;
        this.enquiryFollowups = enquiryFollowups;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return buildItemView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return buildItemView(pos, cnvtView, prnt);
    }

    public final View buildItemView(int pos, View cnvtView, ViewGroup prnt) {
        View view;

        // Reuses a recycled row when one is passed in. Otherwise it inflates a new row with no
        // parent, so the root layout's parent-specific attributes are not applied.
        if (cnvtView == null) {
            LayoutInflater inf =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inf.inflate(R.layout.item_enquiry_options, null);
        } else {
            view = cnvtView;
        }

        EnquiryFollowup enquiryFollowup = enquiryFollowups.get(pos);
        TextView followupName = view.findViewById(R.id.tv_option);
        followupName.setText(enquiryFollowup.getName());

        ImageView icon = view.findViewById(R.id.iv_option);
        icon.setImageDrawable(ErrorLogger.getDrawable(enquiryFollowup.getIcon(), context));

        // The first option has no icon
        LinearLayout llImage = view.findViewById(R.id.ll_image);
        // Visibility is set in both branches because a recycled row may still carry the GONE state
        // from position 0.
        if (pos == 0) {
            llImage.setVisibility(View.GONE);
        } else {
            llImage.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Keeps the input order, so index i in the names list matches index i in the follow-up list.
     * An empty input gives an empty adapter, and a null input throws in the loop.
     */
    public static ArrayList<String> extractNames(ArrayList<EnquiryFollowup> enquiryFollowups) {
        ArrayList<String> enquiryFollowupNames = new ArrayList<String>();
        for (EnquiryFollowup enquiryFollowup : enquiryFollowups) {
            enquiryFollowupNames.add(enquiryFollowup.getName());
        }
        return enquiryFollowupNames;
    }
}
