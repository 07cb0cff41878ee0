/*
 * Runs one attempt at a test. startTest posts the test id and receives a student test id and the
 * questions. showQuestion swaps in a SingleQuesFragment for one question at a time, and picks come
 * back through onOptionSelected into answers, keyed by question id. submitTest sends the chosen
 * option texts; on a result, it opens TestReportActivity and finishes. Once an attempt has
 * started, its questions, answers and position are saved and restored across recreation.
 */
package co.valmera.app.ui.student.cms.taketest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import co.valmera.app.R;
import co.valmera.app.data.model.cms.submit.SubmitTestResponse;
import co.valmera.app.data.model.cms.test.TestGetResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.student.cms.question.SingleQuesFragment;
import co.valmera.app.ui.student.cms.report.TestReportActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A student's CMS test (PARAM_TEST_ID, PARAM_CMS_ACT): starts the attempt, shows its questions one
 * at a time in a SingleQuesFragment, submits the answers for evaluation and opens the report.
 */
public class TestTakingActivity extends BaseActivity {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Maps a question id to a 0-based option index; only questions the student picked an option
     * for are present.
     */
    private final HashMap<String, Integer> answers = new HashMap<>();
    private ArrayList<TestGetResponse.Question> questions = new ArrayList<>();
    private String studentTestId;
    /**
     * Index into questions of the question on screen; Next moves it by one.
     */
    private int current;

    private ProgressBar progress;
    private Button next;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_taking);
        progress = findViewById(R.id.screen_progress);
        next = findViewById(R.id.test_next);
        submit = findViewById(R.id.test_submit);
        getActivityComponent().injectTestTakingActivity(this);
        next.setOnClickListener(v -> showQuestion(current + 1));
        submit.setOnClickListener(v -> submitTest());
        // A saved studentTestId means the attempt already started, so it is restored instead of
        // starting a new one.
        if (savedInstanceState != null && savedInstanceState.getString("studentTestId") != null) {
            restoreTest(savedInstanceState);
        } else {
            startTest();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the attempt starts, so a recreation at that point calls
        // startTest again.
        if (studentTestId == null) return;
        outState.putString("studentTestId", studentTestId);
        // The questions are stored as Gson JSON and read back with a TypeToken of the same list
        // type.
        outState.putString("questions", new Gson().toJson(questions));
        outState.putSerializable("answers", answers);
        outState.putInt("current", current);
    }

    @SuppressWarnings("unchecked")
    private void restoreTest(Bundle state) {
        studentTestId = state.getString("studentTestId");
        questions = new Gson().fromJson(state.getString("questions"),
                new TypeToken<ArrayList<TestGetResponse.Question>>() {}.getType());
        HashMap<String, Integer> saved = (HashMap<String, Integer>) state.getSerializable("answers");
        if (saved != null) answers.putAll(saved);
        // Goes through showQuestion's bounds check with the saved index, which is 0 if the key is
        // missing.
        showQuestion(state.getInt("current"));
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private String getCmsToken() {
        return getIntent().getStringExtra("PARAM_CMS_ACT");
    }

    private String getTestId() {
        return String.valueOf(getIntent().getIntExtra("PARAM_TEST_ID", 0));
    }

    private void startTest() {
        JsonObject body = new JsonObject();
        body.addProperty("testId", getTestId());
        progress.setVisibility(View.VISIBLE);
        compositeDisposable.add(dataManager.startTest(getCmsToken(), body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onTestStarted, throwable -> {
                    progress.setVisibility(View.GONE);
                    showErrorMessage(throwable.getMessage());
                }));
    }

    private void onTestStarted(TestGetResponse response) {
        progress.setVisibility(View.GONE);
        // Without data or questions, the message is shown, studentTestId stays null and no
        // question appears.
        if (response.getData() == null || response.getData().getQuestions() == null) {
            showErrorMessage(response.getMessage());
            return;
        }
        studentTestId = response.getData().getStudentTestId();
        questions = response.getData().getQuestions();
        showQuestion(0);
    }

    private void showQuestion(int index) {
        // Out-of-range indexes are ignored, so Next on the last question, or any call while the
        // list is empty, does nothing.
        if (index < 0 || index >= questions.size()) return;
        current = index;
        TestGetResponse.Question question = questions.get(index);
        Integer selected = answers.get(question.getId());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.test_question_container,
                        SingleQuesFragment.newInstance(index, question, selected == null ? -1 : selected))
                .commitNow();
        // With 5 questions, Next is shown for indexes 0 to 3 and hidden on 4; Submit's visibility
        // is never changed here.
        next.setVisibility(index < questions.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /** Called by SingleQuesFragment when an option is picked. */
    public void onOptionSelected(String questionId, int option) {
        answers.put(questionId, option);
    }

    private void submitTest() {
        JsonObject body = new JsonObject();
        body.addProperty("testId", getTestId());
        body.addProperty("studentTestId", studentTestId);
        JsonArray answerList = new JsonArray();
        for (TestGetResponse.Question question : questions) {
            Integer option = answers.get(question.getId());
            // Unanswered questions are left out. The answer sent is the option text, not its
            // index: index 2 of [A, B, C] sends "C".
            if (option == null) continue;
            JsonObject answer = new JsonObject();
            answer.addProperty("questionId", question.getId());
            answer.addProperty("answer", question.getOptions().get(option));
            answerList.add(answer);
        }
        body.add("answers", answerList);
        progress.setVisibility(View.VISIBLE);
        // Disabled while the request runs; it is enabled again on an error or when the response
        // has no result.
        submit.setEnabled(false);
        compositeDisposable.add(dataManager.evaluateTest(getCmsToken(), body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onTestSubmitted, throwable -> {
                    progress.setVisibility(View.GONE);
                    submit.setEnabled(true);
                    showErrorMessage(throwable.getMessage());
                }));
    }

    private void onTestSubmitted(SubmitTestResponse response) {
        progress.setVisibility(View.GONE);
        SubmitTestResponse.Result result = response.getData();
        if (result == null) {
            submit.setEnabled(true);
            showErrorMessage(response.getMessage());
            return;
        }
        startActivity(new Intent(this, TestReportActivity.class)
                .putExtra("PARAM_TEST_ID", getIntent().getIntExtra("PARAM_TEST_ID", 0))
                .putExtra("PARAM_CMS_ACT", getCmsToken())
                .putExtra("PARAM_STUDENT_TEST_ID", result.getStudentTestId() == null ? studentTestId : result.getStudentTestId())
                .putExtra("PARAM_MARKS", result.getMarksObtained())
                .putExtra("PARAM_MAX_MARKS", result.getMaxMarks())
                .putExtra("PARAM_CORRECT", result.getCorrect())
                .putExtra("PARAM_INCORRECT", result.getIncorrect())
                .putExtra("PARAM_UNATTEMPTED", result.getUnattempted()));
        // Sets RESULT_OK and finishes, so going back from the report does not return to the
        // finished attempt.
        setResult(RESULT_OK);
        finish();
    }
}
