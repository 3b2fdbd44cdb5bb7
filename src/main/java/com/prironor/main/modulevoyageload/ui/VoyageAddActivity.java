/*
 * Form screen for a new voyage. Each of the three fields looks up suggestions through AccessUtil
 * after every text change. The save button sends the trimmed values to VoyageAddPresenter, which
 * checks them and closes the screen on success.
 */
package com.prironor.main.modulevoyageload.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.modulebase.cache.AccessUtil;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.contract.VoyageAddContract;
import com.prironor.main.modulevoyageload.presenter.VoyageAddPresenter;

/**
 * 新增车次: 到达网点、车辆编号、司机(均从缓存联想)
 */
public class VoyageAddActivity extends BaseActivity<VoyageAddPresenter> implements VoyageAddContract.View {

    private AutoCompleteTextView mDiscPlaceNameAutv;
    private AutoCompleteTextView mTruckCodeAutv;
    private AutoCompleteTextView mDriverNameAutv;
    private Button mSaveBtn;

    @Override
    protected void initPresenter() {
        mPresenter = new VoyageAddPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.voyage_load_activity_voyage_add;
    }

    @Override
    protected void initView() {
        setToolbarTitle("新增车次");
        mDiscPlaceNameAutv = findViewById(R.id.voyageAdd_discPlaceName_autv);
        mTruckCodeAutv = findViewById(R.id.voyageAdd_truckCode_autv);
        mDriverNameAutv = findViewById(R.id.voyageAdd_driverName_autv);
        mSaveBtn = findViewById(R.id.voyageAdd_save_btn);
    }

    @Override
    protected void initEvent() {
        // Suggestions are looked up on every edit, deletions included, because afterTextChanged
        // fires for any change.
        onTextChanged(mDiscPlaceNameAutv, () -> AccessUtil.getDeptNameByQry(getContext(), mDiscPlaceNameAutv));
        onTextChanged(mTruckCodeAutv, () -> AccessUtil.getTruckCodeByQry(getContext(), mTruckCodeAutv));
        onTextChanged(mDriverNameAutv, () -> AccessUtil.getDriverNameByQry(getContext(), mDriverNameAutv));
        mSaveBtn.setOnClickListener(v -> {
            // Taps inside the fast-click window are dropped, so a quick double tap does not send
            // the form twice.
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Values are trimmed here; an empty driver name still goes through, because the
            // presenter checks only the outlet and the truck code.
            mPresenter.addVoyage(mDiscPlaceNameAutv.getText().toString().trim(),
                    mTruckCodeAutv.getText().toString().trim(), mDriverNameAutv.getText().toString().trim());
        });
    }

    /**
     * Watcher that ignores the before and during callbacks and runs query after each change; it is
     * never removed here.
     */
    private void onTextChanged(AutoCompleteTextView textView, Runnable query) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query.run();
            }
        });
    }
}
