/*
 * Builds a report query form inside a BaseDialog, collects the entered filters into a
 * ReportQueryCondition and hands them to a listener. The first show inflates the layout, looks up
 * its views, fills the area spinner through a callback and wires the handlers in initEvent. Every
 * show then decides from the current report type which rows are visible and how they are labelled.
 * Date fields open a date picker, and department name fields refresh their autocomplete list from
 * a local department query as the user types. The query button reads every field, visible or not,
 * through getQueryCondition and passes it with the report type to the listener before closing the
 * dialog.
 */
package com.prironor.main.modulereport.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prironor.libdialog.BaseDialog;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.DictionaryUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.entity.bean.DeptAreaBean;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.reportbean.ReportQueryCondition;
import com.prironor.view.form.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ReportQueryDialog {
    /**
     * Inflated once on the first show and reused, so entered values survive between shows unless
     * clearDate resets them.
     */
    private View            queryView;
    /**
     * Created on the first show together with the view lookups; while it is null, the one-time
     * setup in show has not run.
     */
    private BaseDialog      dialog;
    private Context         mContext;
    /**
     * Chooses the branch of the visibility switch in show and is sent to the listener with each
     * query; setReportType can change it between shows.
     */
    private String          mReportType;
    /**
     * Receives the condition when query is pressed; while it is null, the query button neither
     * reports nor closes the dialog.
     */
    private ReportQueryDialog.ReportQueryDialogDismissListener mListener;

    //对应查询框
    private LinearLayout    mDateLl1, mDateLl2, mCurrentDeptLl, mBillDeptLl, mDiscDeptLa, mContractNoLa, mAmountClearingLa, mOrderTypeLa;
    /**
     * Autocomplete fields whose suggestion adapters are replaced by getDeptNameByQry as their text
     * changes.
     */
    private AutoCompleteTextView mBillDeptNameEt, mDiscDeptNameEt, mCurrentDeptNameEt;
    private TextView        mBillDeptNameTv, mDateNameTv1, mDateNameTv2;
    private Spinner         mBillDeptTypeSp, mDiscDeptTypeSp, mCurrentDeptTypeSp, mAmountClearingSp, mOrderTypeSp;
    /**
     * mQueryBagEt and mQueryEndEt hold the first date range, which starts at today and is reset to
     * today by clearDate; the two fields ending in 2 hold the second range.
     */
    private EditText        mContractNoEt, mQueryBagEt, mQueryEndEt, mQueryStartEt2, mQueryEndEt2;
    private View            mContractNoView, mAmountClearingView, mOrderTypeView;
    private Button          mQueryBt;
    private ConstraintLayout       mDeptAreaLayout;
    private NiceSpinner     mDeptAreaSpn;

    /**
     * Filled by the area callback in show and searched by getAreaCode to turn the chosen area name
     * into its code; it stays null until that callback runs.
     */
    private List<DeptAreaBean> mDeptAreaList;

    /**
     * The new type shapes the layout only at the next show, but it is sent with the very next
     * query.
     */
    public void setReportType(String reportType) {
        this.mReportType = reportType;
    }

    /**
     * Only stores the arguments; no view is inflated and no dialog is built until show runs.
     */
    public ReportQueryDialog(Context context, String mReportType) {
        this.mContext = context;
        this.mReportType = mReportType;
    }

    /**
     * The clear flag matters only on repeat calls, because the first call works on freshly
     * inflated views and takes the setup branch instead.
     */
    public void show(boolean clear) {

        if (queryView == null) {
            queryView = View.inflate(mContext, R.layout.report_fragment_query_dialog, null);
        }

        // Building the dialog and looking up its views happen in one pass, so every stored view
        // reference is set before the visibility switch below uses it.
        if (dialog == null) {
            dialog = new BaseDialog.Builder(mContext)
                    .setWy(DensityUtils.dp2px(mContext, 45.0F))
                    .setMargin(0, 60, 0, 60)
                    .setGravity(Gravity.TOP)
                    .setFillWidth(true)
                    .setContentView(queryView)
                    .create();

            mBillDeptLl = queryView.findViewById(R.id.layout_billDept_Ll);
            mCurrentDeptLl = queryView.findViewById(R.id.layout_currentDept_ll);
            mDateLl2 = queryView.findViewById(R.id.layout_date2_ll);

            mBillDeptNameTv =queryView.findViewById(R.id.report_dialog_bill_dept_name_tv);
            mBillDeptNameEt = queryView.findViewById(R.id.report_dialog_bill_dept_name_et);
            mBillDeptTypeSp = queryView.findViewById(R.id.report_dialog_bill_dept_type_sp);
            mDiscDeptLa = queryView.findViewById(R.id.layout_disc_dept_la);
            mDiscDeptNameEt = queryView.findViewById(R.id.report_dialog_disc_dept_name_et);
            mDiscDeptTypeSp = queryView.findViewById(R.id.report_dialog_disc_dept_type_sp);
            mCurrentDeptNameEt = queryView.findViewById(R.id.report_dialog_current_dept_name_et);
            mCurrentDeptTypeSp = queryView.findViewById(R.id.report_dialog_current_dept_type_sp);
            mContractNoEt = queryView.findViewById(R.id.report_dialog_contract_no_et);
            mContractNoLa = queryView.findViewById(R.id.report_dialog_contract_no_la);
            mAmountClearingSp = queryView.findViewById(R.id.report_dialog_amount_clearing_type_sp);
            mAmountClearingLa = queryView.findViewById(R.id.report_dialog_amount_clearing_type_la);
            mOrderTypeSp = queryView.findViewById(R.id.report_dialog_order_type_sp);
            mOrderTypeLa = queryView.findViewById(R.id.report_dialog_order_type_la);
            mDateLl1 = queryView.findViewById(R.id.report_dialog_date_la1);

            mDateNameTv1 = queryView.findViewById(R.id.report_dialog_dateName_tv1);
            mDateNameTv2 = queryView.findViewById(R.id.report_dialog_dateName_tv2);
            mContractNoView = queryView.findViewById(R.id.report_dialog_contract_no_view);
            mAmountClearingView = queryView.findViewById(R.id.report_dialog_amount_clearing_type_view);
            mOrderTypeView = queryView.findViewById(R.id.report_dialog_order_type_view);

            mQueryBagEt = queryView.findViewById(R.id.report_dialog_orderDateBgn_et);
            mQueryEndEt = queryView.findViewById(R.id.report_dialog_orderDateEnd_et);
            mQueryStartEt2 = queryView.findViewById(R.id.report_dialog_orderDateBgn_et2);
            mQueryEndEt2 = queryView.findViewById(R.id.report_dialog_orderDateEnd_et2);

            mDeptAreaLayout = queryView.findViewById(R.id.report_dialog_deptArea_layout);
            mDeptAreaSpn  = queryView.findViewById(R.id.report_dialog_deptArea_spn);

            mQueryBt = queryView.findViewById(R.id.report_dialog_query_bt);

            // Both first-range dates start at today's date; TYPE_NULL keeps the soft keyboard from
            // opening, so these fields change only through the picker on click or clearing on long
            // click.
            mQueryBagEt.setText(DateUtil.getCurrentDateStr());
            mQueryBagEt.setInputType(InputType.TYPE_NULL);
            mQueryEndEt.setText(DateUtil.getCurrentDateStr());
            mQueryEndEt.setInputType(InputType.TYPE_NULL);

            // Area names arrive through a callback, so the spinner and mDeptAreaList are empty
            // until it runs; the blank entry inserted at index 0 lets the user pick no area, which
            // getAreaCode maps to an empty code unless some area has a blank name.
            DictionaryUtil.selectAllDeptArea(deptAreaBeans -> {
                mDeptAreaList = deptAreaBeans;
                List<String> deptAreaStrs = new ArrayList<>();
                for(DeptAreaBean s : deptAreaBeans){
                    deptAreaStrs.add(s.getAreaName());
                }

                deptAreaStrs.add(0,"");
                mDeptAreaSpn.attachDataSource(deptAreaStrs);
            });

            // Handlers are attached only here, once with the views, so later shows do not stack
            // duplicate listeners on the same fields.
            initEvent();
        } else {
            // On a repeat show with clear set, names, spinners, the contract number and the first
            // date range are reset before the layout is adjusted.
            if (clear) {
                clearDate();
            }
        }

        // Rows that only some report types hide are shown again first, so none stays hidden after
        // an earlier show with another report type.
        mDateLl1.setVisibility(View.VISIBLE);
        mBillDeptLl.setVisibility(View.VISIBLE);
        mBillDeptTypeSp.setVisibility(View.VISIBLE);
        mDiscDeptLa.setVisibility(View.VISIBLE);
        mBillDeptNameTv.setText(R.string.report_bill_dept);
        // a null report type matches no case
        switch (mReportType == null ? "" : mReportType) {
            // Each case sets only some views and labels. Anything else a case leaves alone keeps
            // what the layout or an earlier show with another report type gave it.
            case "收货统计":
                // This type alone shows the contract number and freight clearing rows, together
                // with both date rows and the area row.
                mCurrentDeptLl.setVisibility(View.GONE);
                mDateLl2.setVisibility(View.VISIBLE);
                mOrderTypeLa.setVisibility(View.VISIBLE);
                mOrderTypeView.setVisibility(View.VISIBLE);
                mContractNoLa.setVisibility(View.VISIBLE);
                mContractNoView.setVisibility(View.VISIBLE);
                mAmountClearingLa.setVisibility(View.VISIBLE);
                mAmountClearingView.setVisibility(View.VISIBLE);
                mDeptAreaLayout.setVisibility(View.VISIBLE);

                mDateNameTv1.setText("开票日期");
                mDateNameTv2.setText("提货日期");

                break;
            // Same rows as the case above except that contract number and freight clearing are
            // hidden; the second date row is relabelled for this type.
            case "到货统计":
                mBillDeptLl.setVisibility(View.VISIBLE);
                mDateLl2.setVisibility(View.VISIBLE);
                mCurrentDeptLl.setVisibility(View.GONE);
                mOrderTypeLa.setVisibility(View.VISIBLE);
                mOrderTypeView.setVisibility(View.VISIBLE);
                //到货
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);
                mDeptAreaLayout.setVisibility(View.VISIBLE);

                mDateNameTv1.setText("开票日期");
                mDateNameTv2.setText("到货日期");

                break;
            // Only one date range is offered here; the second date row and the current department
            // row are hidden.
            case "提货统计":
                mBillDeptLl.setVisibility(View.VISIBLE);
                mDateLl2.setVisibility(View.GONE);
                mCurrentDeptLl.setVisibility(View.GONE);
                mOrderTypeLa.setVisibility(View.VISIBLE);
                mOrderTypeView.setVisibility(View.VISIBLE);
                //提货
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);

                mDateNameTv1.setText("提货日期");

                break;
            // This stock type swaps the bill department row for the current department row and
            // keeps the order type row.
            case "发货库存":
                mBillDeptLl.setVisibility(View.GONE);
                mDateLl2.setVisibility(View.GONE);
                mCurrentDeptLl.setVisibility(View.VISIBLE);
                mOrderTypeLa.setVisibility(View.VISIBLE);
                mOrderTypeView.setVisibility(View.VISIBLE);
                //发货库存
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);

                mDateNameTv1.setText("开票日期");

                break;
            // Two type names share this branch, which has the same rows as the stock branch above
            // with a different date label.
            case "到货库存":
            case "到货库存统计":
                mBillDeptLl.setVisibility(View.GONE);
                mDateLl2.setVisibility(View.GONE);
                mCurrentDeptLl.setVisibility(View.VISIBLE);
                mOrderTypeLa.setVisibility(View.VISIBLE);
                mOrderTypeView.setVisibility(View.VISIBLE);
                //到货库存
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);

                mDateNameTv1.setText("到货日期");

                break;
            case "开票信息统计":
            case "滞留票据":
            case "始发货统计":

                // Three types share this branch, which leaves only the first date row and the bill
                // and disc department rows from the optional set.
                mCurrentDeptLl.setVisibility(View.GONE);
                mDateLl2.setVisibility(View.GONE);
                mOrderTypeLa.setVisibility(View.GONE);
                mOrderTypeView.setVisibility(View.GONE);
                //开票信息统计、滞留票据、始发货统计
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);

                mDateNameTv1.setText("开票日期");

                break;
            case "应回款统计":

                // Beyond the branch above, this one also hides the disc department row and
                // relabels the bill department row and the date row.
                mCurrentDeptLl.setVisibility(View.GONE);
                mDiscDeptLa.setVisibility(View.GONE);
                mDateLl2.setVisibility(View.GONE);
                mOrderTypeLa.setVisibility(View.GONE);
                mOrderTypeView.setVisibility(View.GONE);
                //应回款
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);

                mDateNameTv1.setText("回款日期");
                mBillDeptNameTv.setText("网点名称");

                break;
            case "账户管理":

                // The only branch that hides the first date row and the bill department type
                // spinner, which leaves a single department name field with its own label and
                // hint.
                mCurrentDeptLl.setVisibility(View.GONE);
                mBillDeptTypeSp.setVisibility(View.GONE);
                mDiscDeptLa.setVisibility(View.GONE);
                mDateLl2.setVisibility(View.GONE);
                mOrderTypeLa.setVisibility(View.GONE);
                mOrderTypeView.setVisibility(View.GONE);
                //账户管理
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);
                mDateLl1.setVisibility(View.GONE);

                mBillDeptNameTv.setText("部门名称");
                mBillDeptNameEt.setHint("请输入部门名称");

                break;
            case "线路利润分成":

                // Hides the same rows as the branch before the previous one and relabels the date
                // and bill department rows for this type.
                mCurrentDeptLl.setVisibility(View.GONE);
                mDiscDeptLa.setVisibility(View.GONE);
                mDateLl2.setVisibility(View.GONE);
                mOrderTypeLa.setVisibility(View.GONE);
                mOrderTypeView.setVisibility(View.GONE);
                //线路利润分成
                mContractNoLa.setVisibility(View.GONE);
                mContractNoView.setVisibility(View.GONE);
                mAmountClearingLa.setVisibility(View.GONE);
                mAmountClearingView.setVisibility(View.GONE);

                mDateNameTv1.setText("分成日期");
                mBillDeptNameTv.setText("分成部门");

                break;
            // An unknown or null type changes nothing more, so the other views keep what the
            // previous show left behind.
            default:
                break;
        }

        // Shown only after the visibility pass, so the dialog opens with the rows for the current
        // report type.
        dialog.show();
    }

    private void initEvent() {
        // A long press empties the date field; returning false leaves the event unconsumed.
        mQueryBagEt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mQueryBagEt.setText("");
                return false;
            }
        });
        mQueryBagEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ViewUtil.isFastClick reports as too soon is ignored, so quick
                // repeated taps do not open several pickers.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext, mQueryBagEt);

            }
        });

        mQueryEndEt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mQueryEndEt.setText("");
                return false;
            }
        });
        mQueryEndEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext, mQueryEndEt);
            }
        });

        // Also debounced with isFastClick, so a double tap cannot send the same query twice.
        mQueryBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // The listener runs first and gets a condition read while the views are still on
                // screen; only then does the dialog close.
                if (mListener != null) {
                    mListener.dismiss(getQueryCondition(), mReportType);
                    dismiss();
                }
            }
        });

        // The second date range gets the same long-press clear and click-to-pick handlers as the
        // first.
        mQueryStartEt2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mQueryStartEt2.setText("");
                return false;
            }
        });
        mQueryStartEt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext, mQueryStartEt2);
            }
        });

        mQueryEndEt2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mQueryEndEt2.setText("");
                return false;
            }
        });
        mQueryEndEt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                setDateTime(mContext, mQueryEndEt2);
            }
        });

        // Each text change, including one made by clearDate, runs a fresh department lookup; empty
        // text returns early inside getDeptNameByQry.
        mBillDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDeptNameByQry(mBillDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mDiscDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDeptNameByQry(mDiscDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCurrentDeptNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDeptNameByQry(mCurrentDeptNameEt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Looks up department names matching the field's trimmed text and installs them as the field's
     * dropdown suggestions.
     */
    private void getDeptNameByQry(AutoCompleteTextView v) {
        String str = v.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // One query runs per text change, through a new DepartmentAccess built on the application
        // context.
        List<String> deptNames = new DepartmentAccess(X.app()).queryDeptNameByQry(str);
        // A null or empty result leaves the field's current adapter in place.
        if (deptNames != null && deptNames.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, deptNames);
            v.setAdapter(adapter);
            // A threshold of 1 lets the dropdown appear once a single character is typed.
            v.setThreshold(1);
        }
    }

    /**
     * Reads every field whether or not its row is visible, so hidden rows still send their current
     * values; for each spinner both the item text and its position are recorded.
     */
    private ReportQueryCondition getQueryCondition() {
        ReportQueryCondition condition = new ReportQueryCondition();
        condition.setBillDeptName(mBillDeptNameEt.getText().toString().trim());
        condition.setBillDeptType(mBillDeptTypeSp.getSelectedItem().toString());
        condition.setBillDeptTypePosition(mBillDeptTypeSp.getSelectedItemPosition());
        condition.setDiscDeptName(mDiscDeptNameEt.getText().toString().trim());
        condition.setDiscDeptType(mDiscDeptTypeSp.getSelectedItem().toString());
        condition.setDiscDeptTypePosition(mDiscDeptTypeSp.getSelectedItemPosition());
        condition.setCurrentDeptName(mCurrentDeptNameEt.getText().toString().trim());
        condition.setCurrentDeptType(mCurrentDeptTypeSp.getSelectedItem().toString());
        condition.setCurrentDeptTypePosition(mCurrentDeptTypeSp.getSelectedItemPosition());
        condition.setContractNo(mContractNoEt.getText().toString().trim());
        condition.setFreightClearingType(mAmountClearingSp.getSelectedItem().toString());
        condition.setFreightClearingTypePosition(mAmountClearingSp.getSelectedItemPosition());
        condition.setOrderType(mOrderTypeSp.getSelectedItem().toString());
        condition.setOrderTypePosition(mOrderTypeSp.getSelectedItemPosition());
        condition.setQueryBgnDate(mQueryBagEt.getText().toString().trim());
        condition.setQueryEndDate(mQueryEndEt.getText().toString().trim());
        condition.setQueryBgnDate2(mQueryStartEt2.getText().toString().trim());
        condition.setQueryEndDate2(mQueryEndEt2.getText().toString().trim());
        // String.valueOf turns a null selection into the text null, which is then looked up like
        // any other area name.
        condition.setAreaCode(getAreaCode(String.valueOf(mDeptAreaSpn.getSelectedItem()), mDeptAreaList));

        return condition;
    }

    /**
     * Resets the department names, the type spinners to position 0, the contract number and the
     * first date range to today; the second date range and the area spinner keep their values.
     */
    private void clearDate() {
        mBillDeptNameEt.setText("");
        mBillDeptTypeSp.setSelection(0);
        mDiscDeptNameEt.setText("");
        mDiscDeptTypeSp.setSelection(0);
        mCurrentDeptNameEt.setText("");
        mCurrentDeptTypeSp.setSelection(0);
        mContractNoEt.setText("");
        mAmountClearingSp.setSelection(0);
        mOrderTypeSp.setSelection(0);
        mQueryBagEt.setText(DateUtil.getCurrentDateStr());
        mQueryEndEt.setText(DateUtil.getCurrentDateStr());
    }

    /**
     * Opens a date picker that starts at today, not at the field's current text, and writes the
     * chosen date into the given field.
     */
    private void setDateTime(Context context, final EditText editText) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                String monStr, dayStr;
                // DatePicker months are zero-based, so one is added before padding; month index 0
                // and day 7 become 01 and 07.
                if ((month + 1) < 10) {
                    monStr = "0" + (month + 1);
                } else {
                    monStr = "" + (month + 1);
                }
                if (dayOfMonth < 10) {
                    dayStr = "0" + dayOfMonth;
                } else {
                    dayStr = "" + dayOfMonth;
                }
                // The result has the form year-MM-dd with two-digit month and day, matching the
                // padded values above.
                String dateStr = year + "-" + monStr + "-" + dayStr;
                editText.setText(dateStr);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Closes only when the dialog exists and is showing, so calling it before the first show or
     * twice in a row does nothing.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Must be set before the user presses query, since the query button does nothing while no
     * listener is registered.
     */
    public void setReportQueryDialogDismissListener(ReportQueryDialog.ReportQueryDialogDismissListener listener) {
        this.mListener = listener;
    }

    /**
     * Linear search that returns the code of the first area whose name equals areaName, or an
     * empty string when the name is null or no area matches; a blank spinner entry therefore gives
     * an empty code.
     */
    private String getAreaCode(String areaName, List<DeptAreaBean> list){
        String areaCode = "";
        if(areaName == null){
            return areaCode;
        }
        for(DeptAreaBean d : list){
            if(areaName.equals(d.getAreaName())){
                areaCode = d.getAreaCode();
                break;
            }
        }
        return areaCode;
    }

    /**
     * Callback through which the dialog delivers a query; it fires only from the query button,
     * never when the dialog is closed any other way.
     */
    public interface ReportQueryDialogDismissListener {

        /**
         * Receives the condition built from the fields and the report type current at the time of
         * the click, before the dialog closes.
         */
        void dismiss(ReportQueryCondition queryCondition, String reportType);

    }
}
