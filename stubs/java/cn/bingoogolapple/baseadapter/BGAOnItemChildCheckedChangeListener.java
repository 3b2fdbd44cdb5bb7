// Stand-in for bga-baseadapter (not served by the registry): the served older bga-adapter's listener under the new package.
package cn.bingoogolapple.baseadapter;

public interface BGAOnItemChildCheckedChangeListener extends cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildCheckedChangeListener {
}
