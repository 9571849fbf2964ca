package com.renvelia.tcstation.view.ordermanager.activity;

import com.renvelia.tcys.view.ordermanager.activity.ScanOrderDetailYSActivity;

/**
 * 扫描结果详情：与同城运输的扫描详情相同，按单号（或pkg开头的包裹号）查询并可确认收货。
 * 接收附加数据"busno"和"busiNoTag"。
 */
public class ScanOrderDetailActivity extends ScanOrderDetailYSActivity {
}
