/*
 * Lists dept profit statements in pages of 20 for the search parameter passed in the start intent,
 * with pull-to-refresh and load-more through BGARefreshLayout. The view supplies the query through
 * selectDeptStatementParam and receives rows in showDeptStatementList, and each fetch starts with
 * mPresenter.selectDeptStatement. mPageNum, mTotal and mTotalLocal are the shared paging state.
 * Refresh and the return from the detail screen reset them to page 1, load-more moves to the next
 * page, and showDeptStatementList replaces or appends rows depending on the page.
 */
package com.prironor.tms.main.deptstatement.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.tms.main.deptstatement.R
import com.prironor.tms.main.deptstatement.adapter.DeptStatementListAdapter
import com.prironor.tms.main.deptstatement.contract.DeptStatementListContract
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean
import com.prironor.tms.main.deptstatement.entity.param.SelectDeptStatementParam
import com.prironor.tms.main.deptstatement.presenter.DeptStatementListPresenter

import kotlinx.android.synthetic.main.activity_dept_statement_list.*

class DeptStatementListActivity : BaseActivity<DeptStatementListPresenter>(), DeptStatementListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private var mAdapter: DeptStatementListAdapter? = null
    private var mSelectDeptStatementParam: SelectDeptStatementParam? = null
    // The last non-zero total passed to showDeptStatementList.
    private var mTotal: Int = 0
    // Rows received since the last reset to page 1; compared with mTotal to decide whether more
    // pages remain.
    private var mTotalLocal :Int= 0
    private var mPageNum: Int = 1
    override fun initLayout(): Int {
        return R.layout.activity_dept_statement_list
    }

    override fun initPresenter() {
        mPresenter = DeptStatementListPresenter(this)
        //获得查询参数
        val bundle: Bundle? = this.intent.extras
        bundle?.let {
            // The extra is stored under the class name of SelectDeptStatementParam, the key the
            // search screen uses; it stays null if the intent has no extras.
            mSelectDeptStatementParam = bundle.getSerializable(SelectDeptStatementParam::class.java.name) as SelectDeptStatementParam?
        }
    }

    override fun initView() {
        setToolbarTitle("网点利润结算单")
        //设置刷新样式
        val viewHolder = BGANormalRefreshViewHolder(this, true)
        refreshLayout.setRefreshViewHolder(viewHolder)
        viewHolder.setLoadingMoreText( "加载中....")
        //设置adapter
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@DeptStatementListActivity, LinearLayoutManager.VERTICAL, false)
            mAdapter = DeptStatementListAdapter(this)
            adapter = mAdapter
        }
        // This is the first load; the page is 1, so the result replaces the adapter's data.
        mPresenter.selectDeptStatement()
    }

    // Depends on initView having already built mAdapter, otherwise the !! throws.
    override fun initEvent() {
        //监听刷新事件
        refreshLayout.setDelegate(this)
        //监听点击事件
        mAdapter!!.setOnItemChildClickListener { _, childView, position ->
            when (childView.id) {

                // Tapping a row and tapping its confirm button both open the detail screen with
                // the row's statementId, keyed by the DeptStatementBean class name; request code
                // 1001 makes onActivityResult reload the list.
                R.id.item_deptstatement_list_root_layout -> {
                    val adapter = mAdapter!!
                    val intent = Intent(this, DeptStatementActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(DeptStatementBean::class.java.name, adapter.getItem(position).statementId)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1001)
                }

                R.id.item_deptstatement_list_stateConfirm_btn -> {
                    val adapter = mAdapter!!
                    val intent = Intent(this, DeptStatementActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(DeptStatementBean::class.java.name, adapter.getItem(position).statementId)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1001)
                }

                else -> {
                }
            }
        }
    }

    // Sets the current page and a fixed page size of 20 on the parameter from the intent; the same
    // object is changed in place and returned, so the activity must have been started with that
    // extra.
    override fun selectDeptStatementParam(): SelectDeptStatementParam {
        return mSelectDeptStatementParam!!.apply {
            pageNum = mPageNum
            pageSize = 20
        }
    }

    // A zero total leaves both counters unchanged. Example: with a total of 45 and pages of 20,
    // mTotalLocal goes 20, then 40, then 45.
    override fun showDeptStatementList(list: List<DeptStatementBean>, total: Int) {
        if (total != 0) {
            mTotal = total
            mTotalLocal += list.size
        }

        // Page 1 replaces the list and ends the pull-down animation; later pages append and end
        // the load-more animation.
        if(mPageNum == 1){
            mAdapter!!.setData(list)
            refreshLayout.endRefreshing()
        }else{
            mAdapter!!.addMoreData(list)
            refreshLayout.endLoadingMore()
        }
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // With a total of 45, after two pages 40 < 45, so page 3 is requested; after it, 45 is not
        // less than 45, so only the toast appears.
        if(mTotalLocal < mTotal){
            mPageNum++
            mPresenter.selectDeptStatement()
        }else{
            ToastUtil.showToast("没有更多了")
        }
        return false
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // Clearing the received count and the page first makes the next showDeptStatementList
        // replace the rows rather than append them.
        mTotalLocal = 0
        mPageNum = 1
        mPresenter.selectDeptStatement()
    }

    override fun endRefreshing() {
        refreshLayout.endRefreshing()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Reloads from page 1 when the detail screen started with code 1001 closes, whatever
            // its result code.
            1001 -> {
                mTotalLocal = 0
                mPageNum = 1
                mPresenter.selectDeptStatement()
            }
        }
    }
}
