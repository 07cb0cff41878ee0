/*
 * Lets a parent search for students and link one. onCreate wires the views to the presenter:
 * search sends the typed text, a row tap saves that student and remembers it as picked, and the
 * link button sends the picked student's id with the trimmed OTP. The presenter answers through
 * showStudents, which refills the rows and the parallel found list in the same order, and through
 * onStudentAdded, which returns RESULT_OK and closes the screen.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.ui.searchstudent.SearchStudentResultView;
import app.ui.searchstudent.SearchStudentView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** A parent finds students by mobile number; picking one saves it, and the OTP the student got links it. */
public class SearchStudentActivity extends BaseActivity implements SearchStudentResultView {
    public SearchStudentView<SearchStudentResultView> presenter;
    private ArrayAdapter<String> adapter;
    private final ArrayList<StudentBaseModel> found = new ArrayList<>();
    private StudentBaseModel picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student);
        getActivityComponent().injectSearchStudentActivity(this);
        presenter.attachPresenter(this);
        EditText etSearch = findViewById(R.id.et_search);
        ListView list = findViewById(R.id.lv_students);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // The tapped position indexes found, which showStudents keeps in step with the adapter's
        // rows.
        list.setOnItemClickListener((parent, view, position, id) -> presenter.saveStudent(picked = found.get(position)));
        EditText etOtp = findViewById(R.id.et_otp);
        findViewById(R.id.btn_link).setOnClickListener(v -> {
            // Nothing is sent until a student has been tapped. The OTP is trimmed, and the two
            // trailing numbers are passed as they stand.
            if (picked != null) presenter.addStudentWithOtp(picked.getStudentId(), etOtp.getText().toString().trim(), 1, 0);
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> presenter.searchStudents(etSearch.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showStudents(ArrayList<StudentBaseModel> students) {
        adapter.clear();
        found.clear();
        found.addAll(students);
        for (StudentBaseModel student : students) adapter.add(student.getItemName());
    }

    @Override
    public void onStudentAdded() {
        setResult(RESULT_OK);
        finish();
    }
}
