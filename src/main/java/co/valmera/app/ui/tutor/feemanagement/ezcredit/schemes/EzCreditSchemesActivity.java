/*
 * Lists EzCredit scheme tenures from a ViewModel built with the activity's data manager, the
 * injected disposable and the scheduler provider. The schemes LiveData redraws the list on each
 * value and the error LiveData shows a snackbar. fetchSchemes starts the load only after both
 * observers are in place. The injected CompositeDisposable is cleared when the activity is
 * destroyed.
 */
package co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import app.tutor.feemanagement.ezcredit.schemes.EzCreditViewModel;
import app.tutor.feemanagement.ezcredit.schemes.EzCreditViewModelFactory;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme;
import co.valmera.app.ui.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

/** The EzCredit EMI schemes the institute can offer. */
public class EzCreditSchemesActivity extends BaseActivity {
    public CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezcredit_schemes);
        getActivityComponent().injectEzCreditSchemesActivity(this);
        ListView list = findViewById(R.id.lv_schemes);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        EzCreditViewModel viewModel = new ViewModelProvider(this,
                new EzCreditViewModelFactory(dataManager, compositeDisposable, schedulerProvider)).get(EzCreditViewModel.class);
        viewModel.getSchemes().observe(this, schemes -> {
            adapter.clear();
            // A null value leaves the list empty, since the adapter was cleared just before.
            if (schemes == null) return;
            for (EzCreditScheme scheme : schemes) adapter.add(getString(R.string.ezcredit_scheme, scheme.getTenure()));
        });
        // A null message falls back to the generic error text.
        viewModel.getErrorMessage().observe(this, message -> showSnackbar(message == null ? getString(R.string.something_went_wrong) : message));
        viewModel.fetchSchemes();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
