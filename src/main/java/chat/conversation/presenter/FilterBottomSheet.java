/*
 * Shows a bottom-sheet filter with four sections (recipient types, batches, courses and
 * app-download options) and hands the result to SelectRecipientActivity.applyFilters when Apply is
 * pressed. The constructor copies the option lists and keeps the caller's selected-id maps.
 * onCreateView builds the adapters and listeners. Checkbox and app-download callbacks then edit
 * those maps. updateSelection and setFiltersEnabled turn the chosen app-download options into
 * enabled flags and alpha, which the adapters read back through lambdas. Results from the "view
 * all" picker activities replace the batch or course map in onActivityResult.
 */
package chat.conversation.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.filters.AppDownloads;
import co.valmera.app.data.model.chatV2.filters.UserType;
import co.valmera.app.ui.common.chat.chatwindow.FilterCheckboxAdapter;
import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.inject.payactivity.ViewUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterBottomSheet extends BottomSheetDialogFragment implements FilterCheckboxAdapter.FilterCheckListener, AppDownloadsFilterAdapter.FilterSelectionListener {

    /**
     * Extra keys shared with ShowAllFiltersActivity: the selected map goes in and out under
     * SELECTED_IDS, and EXTRA_TYPE carries 1 for batches or 2 for courses.
     */
    public static String selectedIdsKey = "SELECTED_IDS";
    public static String extraTypeKey = "EXTRA_TYPE";
    /**
     * onActivityResult uses these request codes to tell which picker returned.
     */
    public static int batchesRequestCode = 200;
    public static int coursesRequestCode = 201;


    private ImageView closeButton;
    private TextView clearFiltersButton, batchesSelectedText, coursesSelectedText;
    private TextView viewAllBatchesButton, viewAllCoursesButton;
    private RecyclerView recipientsRecyclerView, batchesRecyclerView, coursesRecyclerView;
    private Button applyButton;
    private FilterCheckboxAdapter recipientsAdapter, batchesAdapter, coursesAdapter;
    /**
     * Own copies filled by the constructor, so reordering them in onActivityResult does not touch
     * the caller's lists.
     */
    private List<UserType> recipients = new ArrayList<>();
    private List<UserType> batches = new ArrayList<>();
    private List<UserType> courses = new ArrayList<>();
    private List<UserType> appDownloads = new ArrayList<>();
    /**
     * Selection maps keyed by UserType id, so checking the same item twice leaves one entry. The
     * constructor stores the caller's maps, not copies, except where onActivityResult swaps in a
     * new map.
     */
    private HashMap<Integer, UserType> selectedRecipients, selectedBatches, selectedCourses, selectedAppDownloads;
    private LinearLayout recipientsLayout, batchesLayout, coursesLayout, appDownloadsLayout;
    private Dialog dialog;
    private String appDownloadsSectionName;
    private RecyclerView appDownloadsRecyclerView;
    private AppDownloadsFilterAdapter appDownloadsAdapter;
    private TextView appDownloadsFilterText;
    /**
     * Track only the first two app-download options (adapter positions 0 and 1); updateSelection
     * decides which sections to disable from these two flags.
     */
    private Boolean firstAppDownloadSelected = false;
    private Boolean secondAppDownloadSelected = false;
    private Boolean hasAppDownloads = false;
    /**
     * Returned by isSelectionEnabled. It is false while app downloads exist and at least one
     * recipient type is checked, which blocks app-download selection.
     */
    private Boolean clearEnabled = true;
    private Boolean coursesEnabled = true;
    private Boolean batchesEnabled = true;
    private Boolean recipientsEnabled = true;
    /**
     * Alpha for enabled sections; dimAlpha marks a section whose checkboxes are disabled.
     */
    private final float fullAlpha = 1.0f;
    private final float dimAlpha = 0.4f;

    /**
     * For the system's re-creation (rotation, process restore); such a sheet has no lists or
     * selected maps and closes in onCreate.
     */
    public FilterBottomSheet() {
    }

    /**
     * Lists may be empty but not null, since addAll is called on each. A null AppDownloads leaves
     * that list empty, which hides the section in onCreateView.
     */
    public FilterBottomSheet(List<UserType> recipients,
                             List<UserType> batches,
                             List<UserType> courses,
                             AppDownloads appDownloads,
                             HashMap<Integer, UserType> selectedRecipients,
                             HashMap<Integer, UserType> selectedBatches,
                             HashMap<Integer, UserType> selectedCourses,
                             HashMap<Integer, UserType> selectedAppDownloads) {
        this.recipients.addAll(recipients);
        this.batches.addAll(batches);
        this.courses.addAll(courses);
        this.selectedRecipients = selectedRecipients;
        this.selectedBatches = selectedBatches;
        this.selectedCourses = selectedCourses;
        if(appDownloads != null) {
            this.appDownloads.addAll(appDownloads.getAppDownloadsList());
            this.appDownloadsSectionName = appDownloads.getSectionName();
        }
        this.selectedAppDownloads = selectedAppDownloads;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without the selected maps: the sheet closes instead.
        if (selectedRecipients == null) dismissAllowingStateLoss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_filter_bottom_sheet, container, false);
        // Kept so the close and apply handlers can dismiss the sheet.
        dialog = getDialog();

        closeButton = root.findViewById(R.id.close);
        clearFiltersButton = root.findViewById(R.id.clear_filters);
        batchesSelectedText = root.findViewById(R.id.batches_selected);
        coursesSelectedText = root.findViewById(R.id.courses_selected);
        viewAllBatchesButton = root.findViewById(R.id.view_all_batches);
        viewAllCoursesButton = root.findViewById(R.id.view_all_courses);
        recipientsRecyclerView = root.findViewById(R.id.recipients_recyclerview);
        batchesRecyclerView = root.findViewById(R.id.batches_recyclerview);
        coursesRecyclerView = root.findViewById(R.id.courses_recyclerview);
        applyButton = root.findViewById(R.id.apply_button);
        recipientsLayout = root.findViewById(R.id.recipients_layout);
        batchesLayout = root.findViewById(R.id.batches_layout);
        coursesLayout = root.findViewById(R.id.courses_layout);
        appDownloadsLayout = root.findViewById(R.id.ll_appdownloads_filter);
        appDownloadsFilterText = root.findViewById(R.id.tv_appdownloads_filter);
        appDownloadsRecyclerView = root.findViewById(R.id.appdownloads_recyclerview);

        // Each section is hidden when its list is empty. hasAppDownloads then gates every later
        // touch of the app-download adapter, which stays null otherwise.
        appDownloadsLayout.setVisibility(ViewUtilsKt.visibilityFromBoolean(!appDownloads.isEmpty()));
        hasAppDownloads = !appDownloads.isEmpty();
        coursesLayout.setVisibility(ViewUtilsKt.visibilityFromBoolean(!courses.isEmpty()));
        batchesLayout.setVisibility(ViewUtilsKt.visibilityFromBoolean(!batches.isEmpty()));

        setupRecyclerViews();
        setupClickListeners();

        // Recipients already selected on opening dim the app-download section and block its
        // selection, the same state that checking a recipient produces in onFilterItemChecked.
        if (hasAppDownloads && !selectedRecipients.isEmpty()) {
            clearEnabled = false;
            appDownloadsLayout.setAlpha(dimAlpha);
        }

        // Both flags start false, so this call enables every section at full alpha and refreshes
        // the selected-count texts.
        updateSelection(firstAppDownloadSelected, secondAppDownloadSelected);

        // Open the sheet fully expanded once it is shown
        getDialog().setOnShowListener(dialog -> {
            // design_bottom_sheet is the Material dialog's sheet container, whose behavior
            // controls the expanded state.
            FrameLayout bottomSheet = ((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        });


        return root;
    }

    @Override
    public HashMap<Integer, UserType> getSelectedUsers() {
        return selectedAppDownloads;
    }

    /**
     * Each FilterCheckboxAdapter gets a type code (0 recipients, 1 batches, 2 courses) that comes
     * back in onFilterItemChecked. It also gets a lambda reading the matching enabled flag, so
     * later flag changes reach it without a new adapter.
     */
    private void setupRecyclerViews() {
        recipientsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recipientsAdapter = new FilterCheckboxAdapter(getActivity(),
                recipients,
                0,
                true,
                this, () -> isRecipientsEnabled());
        recipientsAdapter.setSelectedItems(selectedRecipients);
        recipientsRecyclerView.setAdapter(recipientsAdapter);

        batchesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        batchesAdapter = new FilterCheckboxAdapter(getActivity(),
                batches,
                1,
                false,
                this, () -> isBatchesEnabled());
        batchesAdapter.setSelectedItems(selectedBatches);
        batchesRecyclerView.setAdapter(batchesAdapter);

        coursesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        coursesAdapter = new FilterCheckboxAdapter(getActivity(),
                courses,
                2,
                false,
                this, () -> isCoursesEnabled());
        coursesAdapter.setSelectedItems(selectedCourses);
        coursesRecyclerView.setAdapter(coursesAdapter);

        if(hasAppDownloads) {
            // Two rows in the horizontal grid when there are at least two options, else one. For
            // example, three options fill two rows and one option fills one.
            int spanCount = appDownloads.size() > 1 ? 2 : 1;
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(spanCount, RecyclerView.HORIZONTAL);
            appDownloadsRecyclerView.setLayoutManager(gridLayoutManager);
            appDownloadsAdapter = new AppDownloadsFilterAdapter(getActivity(), appDownloads, this);
            appDownloadsRecyclerView.setAdapter(appDownloadsAdapter);
            appDownloadsFilterText.setText(appDownloadsSectionName);
        }

        batchesSelectedText.setText(getString(R.string.batches_selected, selectedBatches.size()));
        coursesSelectedText.setText(getString(R.string.courses_selected, selectedCourses.size()));
    }

    private void setupClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        viewAllBatchesButton.setOnClickListener(this::openBatchesPicker);
        viewAllCoursesButton.setOnClickListener(this::openCoursesPicker);
        clearFiltersButton.setOnClickListener(this::onClearFiltersClick);
        applyButton.setOnClickListener(this::onApplyClick);
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    private void openBatchesPicker(View view) {
        // The picker opens only while the batches section is enabled, the same flag that
        // updateSelection clears when the first app-download option is chosen.
        if(batchesAdapter.enabledProvider.isEnabled()) {
            Intent intent = new Intent(getActivity(), ShowAllFiltersActivity.class);
            intent.putExtra(extraTypeKey, 1);
            // The map goes as a Serializable extra and comes back in onActivityResult under the
            // same key.
            intent.putExtra(selectedIdsKey, selectedBatches);
            getActivity().startActivityForResult(intent, batchesRequestCode);
        }
    }

    private void openCoursesPicker(View view) {
        if(coursesAdapter.enabledProvider.isEnabled()) {
            Intent intent = new Intent(getActivity(), ShowAllFiltersActivity.class);
            intent.putExtra(extraTypeKey, 2);
            intent.putExtra(selectedIdsKey, selectedCourses);
            getActivity().startActivityForResult(intent, coursesRequestCode);
        }
    }

    /**
     * Clears all selection maps in place, so the maps the caller passed in are emptied too. The
     * app-download state is reset only when that section exists.
     */
    private void onClearFiltersClick(View view) {
        selectedRecipients.clear();
        recipientsAdapter.setSelectedItems(selectedRecipients);

        selectedBatches.clear();
        batchesAdapter.setSelectedItems(selectedBatches);

        selectedCourses.clear();
        coursesAdapter.setSelectedItems(selectedCourses);

        if(hasAppDownloads) {
            firstAppDownloadSelected = secondAppDownloadSelected = false;

            clearEnabled = true;

            appDownloadsLayout.setAlpha(fullAlpha);
            selectedAppDownloads.clear();
            appDownloadsAdapter.notifyDataSetChanged();

            updateSelection(firstAppDownloadSelected, secondAppDownloadSelected);
        }

        batchesSelectedText.setText(getString(R.string.batches_selected, selectedBatches.size()));
        coursesSelectedText.setText(getString(R.string.courses_selected, selectedCourses.size()));
    }

    private void onApplyClick(View view) {
        ((SelectRecipientActivity)getActivity()).applyFilters(recipients, batches, courses, appDownloads, selectedRecipients, selectedBatches, selectedCourses, selectedAppDownloads);
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == batchesRequestCode) {
            if(resultCode == Activity.RESULT_OK) {
                // Replaces the field with the map returned by the picker; the caller's original
                // batch map is no longer the one being edited after this.
                selectedBatches = (HashMap<Integer, UserType>)data.getSerializableExtra(selectedIdsKey);
                batchesSelectedText.setText(getString(R.string.batches_selected, selectedBatches.size()));

                // Each selected batch is moved to the front, with any list item of the same id
                // dropped first. For example, selected ids 5 and 9 leave both at the head, with
                // the key iterated last in position 0, since each insert goes at index 0.
                if(selectedBatches.size() > 0) {
                    for(int id : selectedBatches.keySet()) {
                        List<UserType> toBeRemoved = new ArrayList<>();
                        for(UserType item : batches) {
                            if(item.getId() == id) {
                                toBeRemoved.add(item);
                            }
                        }
                        batches.removeAll(toBeRemoved);
                        batches.add(0, selectedBatches.get(id));
                    }
                }

                batchesAdapter.setSelectedItems(selectedBatches);
            }
        } else if(requestCode == coursesRequestCode) {
            if(resultCode == Activity.RESULT_OK) {
                selectedCourses = (HashMap<Integer, UserType>)data.getSerializableExtra(selectedIdsKey);
                coursesSelectedText.setText(getString(R.string.courses_selected, selectedCourses.size()));

                // Courses are matched with contains/remove (UserType equality, not id comparison)
                // and appended at the end rather than moved to the front as batches are.
                if(selectedCourses.size() > 0) {
                    for(int id : selectedCourses.keySet()) {
                        if(courses.contains(selectedCourses.get(id))) {
                            courses.remove(selectedCourses.get(id));
                        }
                        courses.add(selectedCourses.get(id));
                    }
                }

                coursesAdapter.setSelectedItems(selectedCourses);
            }
        }
    }


    private boolean isRecipientsEnabled() {
        return recipientsEnabled;
    }

    private boolean isBatchesEnabled() {
        return batchesEnabled;
    }

    private boolean isCoursesEnabled() {
        return coursesEnabled;
    }


    @Override
    public void onFilterItemChecked(int position, int type, boolean check) {
        switch (type) {
            case 0:
                // Checking a recipient dims the app-download section and sets clearEnabled false,
                // so app-download options can't be chosen while any recipient is selected.
                if(check) {
                    if(hasAppDownloads) {
                        clearEnabled = false;
                        appDownloadsLayout.setAlpha(dimAlpha);
                    }

                    selectedRecipients.put(recipients.get(position).getId(), recipients.get(position));
                }
                else {
                    selectedRecipients.remove(recipients.get(position).getId());

                    if(hasAppDownloads) {
                        // The check runs after the remove, so unchecking the last recipient
                        // unblocks the section.
                        clearEnabled = selectedRecipients.isEmpty();

                        if(selectedRecipients.isEmpty()) {
                            appDownloadsLayout.setAlpha(fullAlpha);
                        }
                    }
                }
                break;

            case 1:
                if(check) {
                    selectedBatches.put(batches.get(position).getId(), batches.get(position));
                }
                else {
                    selectedBatches.remove(batches.get(position).getId());
                }
                batchesSelectedText.setText(getString(R.string.batches_selected, selectedBatches.size()));
                break;

            case 2:
                if(check) {
                    selectedCourses.put(courses.get(position).getId(), courses.get(position));
                }
                else {
                    selectedCourses.remove(courses.get(position).getId());
                }
                // Courses is the last case, so the missing break has no effect.
                coursesSelectedText.setText(getString(R.string.courses_selected, selectedCourses.size()));
        }
    }

    @Override
    public void onSelectionChanged(int position, boolean check) {
        if(check) {
            selectedAppDownloads.put(appDownloads.get(position).getId(), appDownloads.get(position));

            switch (position) {
                case 0:
                    firstAppDownloadSelected = true;
                    break;
                case 1:
                    secondAppDownloadSelected = true;
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    firstAppDownloadSelected = false;
                    break;
                case 1:
                    secondAppDownloadSelected = false;
                    break;
            }

            selectedAppDownloads.remove(appDownloads.get(position).getId());
        }

        updateSelection(firstAppDownloadSelected, secondAppDownloadSelected);
    }

    // The chosen app download options decide which of the other filters stay usable
    private void updateSelection(boolean firstSelected, boolean secondSelected) {
        setFiltersEnabled(true);

        boolean bothSelected = firstSelected && secondSelected;
        boolean firstSelectedOnly = firstSelected && !secondSelected;
        boolean secondSelectedOnly = secondSelected && !firstSelected;

        if (bothSelected) {
            setFiltersEnabled(false);

            selectedBatches.clear();
            batchesAdapter.setSelectedItems(selectedBatches);

            selectedCourses.clear();
            coursesAdapter.setSelectedItems(selectedCourses);
        } else if (firstSelectedOnly) {
            batchesLayout.setAlpha(dimAlpha);

            recipientsLayout.setAlpha(dimAlpha);

            selectedBatches.clear();
            batchesAdapter.setSelectedItems(selectedBatches);

            batchesEnabled = false;
            recipientsEnabled = false;
        } else if (secondSelectedOnly) {
            coursesLayout.setAlpha(dimAlpha);

            recipientsLayout.setAlpha(dimAlpha);

            selectedCourses.clear();
            coursesAdapter.setSelectedItems(selectedCourses);

            coursesEnabled = false;
            recipientsEnabled = false;
        }

        batchesSelectedText.setText(getString(R.string.batches_selected, selectedBatches.size()));
        coursesSelectedText.setText(getString(R.string.courses_selected, selectedCourses.size()));
    }

    @Override
    public boolean isSelectionEnabled() {
        return clearEnabled;
    }

    /**
     * Sets the flags read by the adapters' enabled lambdas and the pickers, and dims all three
     * sections together.
     */
    private void setFiltersEnabled(boolean enabled) {
        float alpha = enabled ? fullAlpha : dimAlpha;

        coursesEnabled = enabled;
        batchesEnabled = enabled;
        recipientsEnabled = enabled;

        batchesLayout.setAlpha(alpha);
        coursesLayout.setAlpha(alpha);
        recipientsLayout.setAlpha(alpha);
    }
}
