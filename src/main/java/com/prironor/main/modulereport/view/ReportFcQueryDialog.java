/*
 * Builds the departure query dialog on the first show and returns its inputs as a
 * ReportQueryCondition. That first show inflates the layout, wires live lookups on the department,
 * truck and driver boxes, attaches date pickers to the two date boxes and prefills both dates with
 * today. Later calls only redisplay the dialog, so typed values persist between openings. Tapping
 * query builds the condition, passes it with the report type to the listener and then closes the
 * dialog. The listener must therefore be registered before the first tap.
 */
package com.prironor.main.modulereport.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.prironor.libdialog.BaseDialog;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.AccessUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.reportbean.ReportQueryCondition;
import com.prironor.view.form.utils.DensityUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 发车统计的查询框: 装车部门、到达部门、发车日期、车辆、司机. 第一次 show 时建好, 之后复用
 */
public class ReportFcQueryDialog {
    private Context         mContext;
    private String          mReportType;
    private BaseDialog      dialog;
    private AutoCompleteTextView mLoadPlaceEt, mDiscPlaceEt, mTruckCodeEt, mDriverNameEt;
    private EditText        mTimeBgnEt, mTimeEndEt, mDriverMobileEt;
    private ReportQueryDialogDismissListener mListener;

    public ReportFcQueryDialog(Context context, String reportType) {
        this.mContext = context;
        this.mReportType = reportType;
    }

    /**
     * 第一次 show 时建好 (发车日期为今天), 之后原样再显示; clear 只在第一次为 true
     */
    public void show(boolean clear) {
        // The dialog field doubles as the built-once flag. All view lookups, listeners and default
        // dates are set up only inside this branch.
        if (dialog == null) {
            View queryView = View.inflate(mContext, R.layout.report_dialog_fc_query, null);
            dialog = new BaseDialog.Builder(mContext)
                    .setWy(DensityUtils.dp2px(mContext, 45.0F))
                    .setMargin(0, 60, 0, 60)
                    .setGravity(Gravity.TOP)
                    .setFillWidth(true)
                    .setContentView(queryView)
                    .create();
            mLoadPlaceEt = queryView.findViewById(R.id.report_fc_load_place_et);
            mDiscPlaceEt = queryView.findViewById(R.id.report_fc_disc_place_et);
            mTruckCodeEt = queryView.findViewById(R.id.report_fc_truck_code_et);
            mDriverNameEt = queryView.findViewById(R.id.report_fc_driver_name_et);
            mDriverMobileEt = queryView.findViewById(R.id.report_fc_driver_mobile_et);
            mTimeBgnEt = queryView.findViewById(R.id.report_fc_time_bgn_et);
            mTimeEndEt = queryView.findViewById(R.id.report_fc_time_end_et);

            // Each text change runs the matching AccessUtil query on that box, including changes
            // made by setText. Every keystroke therefore triggers one lookup.
            mLoadPlaceEt.addTextChangedListener(onTextChanged(() -> AccessUtil.getDeptNameByQry(mContext, mLoadPlaceEt)));
            mDiscPlaceEt.addTextChangedListener(onTextChanged(() -> AccessUtil.getDeptNameByQry(mContext, mDiscPlaceEt)));
            mTruckCodeEt.addTextChangedListener(onTextChanged(() -> AccessUtil.getTruckCodeByQry(mContext, mTruckCodeEt)));
            mDriverNameEt.addTextChangedListener(onTextChanged(() -> AccessUtil.getDriverNameByQry(mContext, mDriverNameEt)));
            for (final EditText dateEt : new EditText[]{mTimeBgnEt, mTimeEndEt}) {
                // TYPE_NULL keeps the soft keyboard from opening, so dates can only come from the
                // picker opened by the click listener.
                dateEt.setInputType(InputType.TYPE_NULL);
                dateEt.setOnClickListener(v -> setDateTime(dateEt));
            }
            queryView.findViewById(R.id.report_fc_query_bt).setOnClickListener(v -> {
                // Ignores a repeat tap within the ViewUtil window, so one press does not send two
                // queries.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                mListener.dismiss(getQueryCondition(), mReportType);
                dialog.dismiss();
            });
            mTimeBgnEt.setText(DateUtil.getCurrentDateStr());
            mTimeEndEt.setText(DateUtil.getCurrentDateStr());
        }
        dialog.show();
    }

    /**
     * Adapts a Runnable to TextWatcher, running it only from onTextChanged. The before and after
     * callbacks do nothing.
     */
    private static TextWatcher onTextChanged(final Runnable action) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                action.run();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private void setDateTime(final EditText editText) {
        if (ViewUtil.isFastClick()) {
            return;
        }
        // The picker always opens on today's date, not on the date already in the box.
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog months are 0-based, hence month + 1: month 2 and day 5 give text ending
        // in "-03-05". Locale.CHINA keeps the digits ASCII, and %02d pads the month and day to two
        // digits.
        new DatePickerDialog(mContext, (picker, year, month, day) ->
                editText.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 部门按名称取ID, 名称不在缓存里时为 null (不作条件)
     */
    private ReportQueryCondition getQueryCondition() {
        DepartmentAccess departmentAccess = new DepartmentAccess(X.app());
        ReportQueryCondition condition = new ReportQueryCondition();
        // Department names are trimmed before the lookup, so trailing spaces do not change the
        // key. The other boxes are trimmed too, and an empty box yields "" rather than null.
        condition.setLoadPlaceId(departmentAccess.queryByDeptName(mLoadPlaceEt.getText().toString().trim()).getDeptId());
        condition.setDiscPlaceId(departmentAccess.queryByDeptName(mDiscPlaceEt.getText().toString().trim()).getDeptId());
        condition.setTransportTimeBgn(mTimeBgnEt.getText().toString().trim());
        condition.setTransportTimeEnd(mTimeEndEt.getText().toString().trim());
        condition.setTruckCode(mTruckCodeEt.getText().toString().trim());
        condition.setDriverName1(mDriverNameEt.getText().toString().trim());
        condition.setDriverMobile1(mDriverMobileEt.getText().toString().trim());
        return condition;
    }

    public void setReportQueryDialogDismissListener(ReportQueryDialogDismissListener listener) {
        this.mListener = listener;
    }

    /**
     * The report type passed back is the one given to the constructor. This lets one listener
     * serve several dialogs and tell them apart.
     */
    public interface ReportQueryDialogDismissListener {

        void dismiss(ReportQueryCondition queryCondition, String reportType);
    }
}
