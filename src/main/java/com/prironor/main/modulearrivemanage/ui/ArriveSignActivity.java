/*
 * Shows the voyages handed in by the caller as lines of text. initView reads one Serializable
 * extra keyed by the ArriveVoyageBean class name and accepts either a single bean or a List. It
 * writes one line per voyage into the list TextView; a missing extra or one of any other type
 * leaves the text empty.
 */
package com.prironor.main.modulearrivemanage.ui;

import android.widget.TextView;

import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 到货入库: 显示传入的车次(一个 ArriveVoyageBean 或其列表, 键为 ArriveVoyageBean 类名)
 */
public class ArriveSignActivity extends BaseActivity<BasePresenter<IBaseView>> {

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.arrive_voyage_activity_arrive_sign;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setToolbarTitle("到货入库");
        Serializable extra = getIntent().getSerializableExtra(ArriveVoyageBean.class.getName());
        List<ArriveVoyageBean> voyages = new ArrayList<>();
        // A single bean is wrapped in a list so both forms share the loop below.
        if (extra instanceof ArriveVoyageBean) {
            voyages.add((ArriveVoyageBean) extra);
        } else if (extra instanceof List) {
            // The cast is unchecked. Elements are not verified here, so a list holding other types
            // fails only inside the loop.
            voyages.addAll((List<ArriveVoyageBean>) extra);
        }
        StringBuilder text = new StringBuilder();
        for (ArriveVoyageBean voyage : voyages) {
            // Each line holds the number, truck code and route, with fields separated by two
            // spaces. For example, voyage V1 on truck T1 from A to B gives "V1  T1  A → B".
            text.append(voyage.getVoyageNo()).append("  ").append(voyage.getTruckCode()).append("  ")
                    .append(voyage.getLoadPlaceName()).append(" → ").append(voyage.getDiscPlaceName()).append('\n');
        }
        TextView voyageListTv = findViewById(R.id.arriveSign_voyageList_tv);
        voyageListTv.setText(text);
    }

    @Override
    protected void initEvent() {
    }
}
