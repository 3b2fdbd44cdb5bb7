/*
 * Shows menu groups, each a title above a GridLayout of icon-and-name cells, limited to the menus
 * the user may open. setData filters the groups against permission codes set beforehand and passes
 * only the remaining groups to the base adapter. fillData rebuilds each group's grid on bind and
 * forwards cell clicks with the group and cell positions.
 */
package com.prironor.main.modulemain.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.entity.bean.HomeMenuBean;
import com.prironor.main.modulemain.entity.bean.HomeMenuChildBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页菜单: 每组一行(组名 + 菜单格子), 只显示用户有权限的菜单, 没有可显示菜单的组整组不显示
 */
public class MainHomeAdapter extends BGARecyclerViewAdapter<HomeMenuBean> {

    public interface ChildItemClickListener {
        /**
         * @param parentPosition 组在 getData() 中的位置
         * @param childPosition  菜单在该组 getMenuChildBeanList() 中的位置
         */
        void onChildItemClick(ViewGroup parent, View view, int parentPosition, int childPosition);
    }

    /**
     * Defaults to an empty list, in which case only menus with an empty code are shown; it must
     * not be set to null, because setData iterates it.
     */
    private List<HomeMenuPerissionBean> mMenuPerissionBeanList = new ArrayList<>();
    private ChildItemClickListener mChildItemClickListener;

    public MainHomeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.main_item_home_menu);
    }

    public void setMenuPerissionBeanList(List<HomeMenuPerissionBean> menuPerissionBeanList) {
        // Only stores the list; call this before setData, because filtering happens once when
        // setData runs and is not redone here.
        mMenuPerissionBeanList = menuPerissionBeanList;
    }

    public void setOnChildItemClickListener(ChildItemClickListener childItemClickListener) {
        mChildItemClickListener = childItemClickListener;
    }

    /**
     * 按权限筛选后再显示: 权限编码为空的菜单人人可见
     */
    @Override
    public void setData(List<HomeMenuBean> data) {
        // Putting the codes in a set gives constant-time lookups and collapses duplicate
        // permissions.
        Set<String> codes = new HashSet<>();
        for (HomeMenuPerissionBean perission : mMenuPerissionBeanList) {
            codes.add(perission.getCode());
        }
        List<HomeMenuBean> permitted = new ArrayList<>();
        for (HomeMenuBean group : data) {
            List<HomeMenuChildBean> children = new ArrayList<>();
            for (HomeMenuChildBean child : group.getMenuChildBeanList()) {
                // Example: with permission codes {"Z.01.02.02"}, children coded "Z.01.02.02",
                // "Z.01.03" and "" keep the first and third; a group whose only child is "Z.01.03"
                // is dropped.
                if (TextUtils.isEmpty(child.getCode()) || codes.contains(child.getCode())) {
                    children.add(child);
                }
            }
            if (!children.isEmpty()) {
                // A new HomeMenuBean holds the filtered children, so the caller's groups and lists
                // stay unmodified.
                permitted.add(new HomeMenuBean(group.getTitle(), children));
            }
        }
        super.setData(permitted);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, HomeMenuBean model) {
        helper.setText(R.id.home_menu_category_title_tv, model.getTitle());
        final GridLayout grid = helper.getView(R.id.home_menu_child_grid);
        // Holders are recycled, so cells from the previously bound group are removed before this
        // group's cells are added.
        grid.removeAllViews();
        List<HomeMenuChildBean> children = model.getMenuChildBeanList();
        for (int i = 0; i < children.size(); i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.main_item_home_menu_child, grid, false);
            ((ImageView) item.findViewById(R.id.home_menu_child_iv)).setImageResource(children.get(i).getImgRes());
            ((TextView) item.findViewById(R.id.home_menu_child_tv)).setText(children.get(i).getName());
            final int childPosition = i;
            item.setOnClickListener(v -> {
                // Checked at click time, so a listener set after binding still receives clicks;
                // childPosition indexes the filtered children.
                if (mChildItemClickListener != null) {
                    mChildItemClickListener.onChildItemClick(grid, v, position, childPosition);
                }
            });
            grid.addView(item);
        }
    }
}
