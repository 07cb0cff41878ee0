/*
 * Turns a list of enquiry statuses into rows that pair each status name with a small coloured dot,
 * for both the spinner and its drop-down. The constructor gives ArrayAdapter a names list built
 * once by extractNames and keeps the status objects for buildItemView. Both getView and
 * getDropDownView go through buildItemView, so the two lists must stay aligned by position. Each
 * row reuses one circle drawable and tints it with that status's colour code.
 */
package app.enquiry.details;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import app.util.ErrorLogger;
import app.util.ViewUtils;

import java.util.ArrayList;

public class EnquiryStatusAdapter extends ArrayAdapter<String> {

    public ArrayList<EnquiryStatus> enquiryStatuses;
    public Context context;

    public EnquiryStatusAdapter(Context context, ArrayList<EnquiryStatus> enquiryStatuses) {
        super(context, R.layout.item_enquiry_options, extractNames(enquiryStatuses));
        this.context = context;
        this.enquiryStatuses = enquiryStatuses;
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

        if (cnvtView == null) {
            LayoutInflater inf =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inf.inflate(R.layout.item_enquiry_options, null);
        } else {
            view = cnvtView;
        }

        EnquiryStatus enquiryStatus = enquiryStatuses.get(pos);
        TextView statusName = view.findViewById(R.id.tv_option);
        statusName.setText(enquiryStatus.getName());

        ImageView icon = view.findViewById(R.id.iv_option);
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        // Resizes the icon in place to a 15 dp square, converted to pixels. Because the existing
        // LayoutParams object is changed, setLayoutParams is still called so the new size takes
        // effect.
        layoutParams.width = ViewUtils.dpToPxDefault(15.0F);
        layoutParams.height = ViewUtils.dpToPxDefault(15.0F);
        icon.setLayoutParams(layoutParams);
        // Every row gets the same circle drawable. Only the colour filter below tells one status
        // from another.
        icon.setImageDrawable(ErrorLogger.getDrawable(R.drawable.shape_circle_color_primary, context));
        // Color.parseColor accepts strings such as "#FF0000" (opaque red) or "#80FF0000" (red at
        // half alpha). A colour code it cannot parse makes it throw IllegalArgumentException while
        // the row is built.
        icon.setColorFilter(Color.parseColor(enquiryStatus.getColorCode()));

        return view;
    }

    /**
     * Builds the names in input order, so row positions match enquiryStatuses. An empty input
     * gives an empty adapter.
     */
    public static ArrayList<String> extractNames(ArrayList<EnquiryStatus> enquiryStatuses) {
        ArrayList<String> enquiryStatusNames = new ArrayList<String>();
        for (EnquiryStatus enquiryStatus : enquiryStatuses) {
            enquiryStatusNames.add(enquiryStatus.getName());
        }
        return enquiryStatusNames;
    }
}
