/*
 * Collects route paths as string constants, grouped under section headers, with two root URLs at
 * the end. Every path has the form "/<prefix>/ui/<Name>" with prefix app or admin, except
 * CHAT_GROUP_INDEXT, which adds a further "/Group" level under "/app/ui/Chat". No two constants
 * hold the same string, so each name picks out one path. As const val, each string is copied into
 * the reading code at compile time, so a changed value reaches only modules rebuilt against it.
 */
package com.fenrivel.commonlib.constants

/**
 * The section headers do not decide the prefix. The four ADMIN_GOODS_* paths under the Admin
 * header start with /app. The Chat section mixes /app (CHAT_INDEXT, CHAT_LIST_INDEXT,
 * CHAT_GROUP_INDEXT and the last six) with /admin (CHAT_MESSAGE_INDEX, CHAT_CUSTOMER_INDEX,
 * CHAT_RECORD_INDEX). Read the string itself before moving a constant between sections or grouping
 * constants by prefix.
 */
object Router {
    /* -----------------------------App模块--------------------------------- */
    //首页
    const val MAIN_INDEX = "/app/ui/Main"
    //登录页
    const val LOGIN_INDEX = "/app/ui/Login"
    //启动页
    const val LAUNCH_INDEX = "/app/ui/Launch"
    //修改密码页
    const val MODIFY_PWD_INDEX = "/app/ui/ModifyPwd"
    //商品首页
    const val GOODS_INDEX_INDEX = "/app/ui/GoodsIndex"
    //商品详情
    const val GOODS_DETAIL_INDEX = "/app/ui/GoodsDetail"
    //商品列表
    const val GOODS_LIST_INDEX = "/app/ui/GoodsList"
    //账户管理
    const val ACCOUNT_MANAGE_INDEX = "/app/ui/AccountManage"
    //添加库存
    const val ADD_INVENTORY_INDEX = "/app/ui/AddInventory"
    //添加库存详情
    const val ADD_INVENTORY_INDEX_DETAIL = "/app/ui/AddInventoryDetail"
    //扫码
    const val SCAN_CODE_INDEX = "/app/ui/ScanCode"
    //商品首页详情
    const val GOODS_INDEX_DETAIL_INDEX = "/app/ui/IndexDetail"

    //零售主页
    const val SALE_INDEX = "/app/ui/Sale"
    /**
     * Together with SALE_INDEX, these four paths all begin "/app/ui/Sale". SALE_CUSTOMER_INDEX
     * resolves to "/app/ui/SaleCustomer", a different string from CUSTOMER_INDEX's
     * "/app/ui/Customer", so the two names lead to separate routes.
     */
    const val SALE_SEARCH_GOODS = "/app/ui/SaleSearchGoods"
    const val SALE_ADD_GOODS = "/app/ui/SaleAddGoods"
    const val SALE_DISCOUNT = "/app/ui/SaleDiscount"
    const val SALE_CUSTOMER_INDEX = "/app/ui/SaleCustomer"
    //翻新主页
    const val REVIEW_INDEX = "/app/ui/Review"
    //翻新申请详情
    const val REVIEW_DETAIL_INDEX = "/app/ui/ReviewDetail"
    //订单主页
    const val ORDER_RECORD_INDEX = "/app/ui/OrderRecord"
    //订单搜索
    const val ORDER_SEARCH_INDEX = "/app/ui/OrderSearch"
    //订单详情
    const val ORDER_DETAIL_INDEX = "/app/ui/OrderDetail"
    //库存查询
    const val INVENTORY_INDEX = "/app/ui/Inventory"
    //库存详情
    const val INVENTORY_DETAIL_INDEX = "/app/ui/InventoryDetail"
    //库存订单
    const val INVENTORY_ORDER_INDEX = "/app/ui/InventoryOrder"
    //销售看板销售额
    const val ADMIN_SALES_BOARD_DETAIL_INDEX = "/app/ui/SalesBoardDetail"
    /**
     * Like the other two board constants, this one is named ADMIN_ yet sits in the App section
     * with an /app path. Its string is ADMIN_SALES_BOARD_DETAIL_INDEX's path with "Item" appended,
     * so the two differ only in that suffix.
     */
    const val ADMIN_SALES_BOARD_DETAIL_ITEM_INDEX = "/app/ui/SalesBoardDetailItem"
    //销售看板库存
    const val ADMIN_STOCK_BOARD_DETAIL_INDEX = "/app/ui/StockBoardDetail"

    //用户管理
    const val CUSTOMER_INDEX = "/app/ui/Customer"
    //编辑顾客信息
    const val EDIT_CUSTOMER_INDEX = "/app/ui/EditCustomer"
    //顾客详情
    const val CUSTOMER_DETAIL_INDEX = "/app/ui/CustomerDetail"
    //盘点
    const val INVENTORY_CHECK_INDEX = "/app/ui/InventoryCheck"
    //盘点结果
    const val INVENTORY_RESULT_INDEX = "/app/ui/InventoryResult"
    //统计详情
    const val STATIS_DETALL_INDEX = "/app/ui/StatisDetail"
    //信息中心
    const val MESSAGE_INDEX = "/app/ui/Message"
    //维保管理
    const val MAINTENANCE_MANAGE_INDEX = "/app/ui/MaintenanceManage"
    //兑换页
    const val CHANGE_INDEX = "/app/ui/Change"
    //优惠券页
    const val COUPON_INDEX = "/app/ui/Coupon"
    //介绍人页
    const val INTRODUCER_INDEX = "/app/ui/Introduce"
    //我的奖励页
    const val MINE_REWARD_INDEX = "/app/ui/MineReward"

    //员工现金明细列表页
    const val STAFF_CASH_DETAILS_INDEX = "/app/ui/StaffCashDetails"

    /* -----------------------------Admin模块--------------------------------- */
    //审批员首页
    const val ADMIN_MAIN_INDEX = "/admin/ui/Main"
    //审批员登录页
    const val ADMIN_LOGIN_INDEX = "/admin/ui/Login"
    //审批员启动页
    const val ADMIN_LAUNCH_INDEX = "/admin/ui/Launch"
    //审批员修改密码页
    const val ADMIN_MODIFY_PWD_INDEX = "/admin/ui/ModifyPwd"
    //审批员账户管理页
    const val ADMIN_ACCOUNT_MANAGE_INDEX = "/admin/ui/AccountManage"
    //审批员审核页面
    const val ADMIN_REVIEW_LIST_INDEX = "/admin/ui/ReviewList"
    //审批员审核页面详情
    const val ADMIN_REVIEW_LIST_DETAILS_INDEX = "/admin/ui/ReviewListDetails"
    //审批员审核详细信息
    const val ADMIN_REVIEW_DETAIL_INDEX = "/admin/ui/ReviewDetail"
    //审批员审核过的页面
    const val ADMIN_REVIEW_RECORD_DETAIL_INDEX = "/admin/ui/ReviewRecordDetail"
    //审批员审核查看详情
    const val ADMIN_REVIEW_SEE_DETAIL_INDEX = "/admin/ui/ReviewSeeDetail"
    //审批员申请
    const val ADMIN_APPLY_INDEX = "/admin/ui/Adminapply"
    //管理员商品首页
    const val ADMIN_GOODS_INDEX_INDEX = "/app/ui/AdminGoodsIndex"
    //管理员商品首页详情
    const val ADMIN_GOODS_INDEX_DETAIL_INDEX = "/app/ui/AdminIndexDetail"
    //管理员商品详情
    const val ADMIN_GOODS_DETAIL_INDEX = "/app/ui/AdminGoodsDetail"
    //管理员商品列表
    const val ADMIN_GOODS_LIST_INDEX = "/app/ui/AdminGoodsList"
    //管理员消息中心
    const val ADMIN_MESSAGE_INDEX = "/admin/ui/Message"
    //分享
    const val SHARE_INDEX = "/admin/ui/Share"
    //管理员网页
    const val ADMIN_WEB_PAGE_INDEX = "/admin/ui/WebPage"
    //分享编辑
    const val SHARE_EDIT_INDEX = "/admin/ui/ShareEdit"
    //顾客搜索
    const val CUSTOMER_SEARCH_INDEX = "/admin/ui/customer_search"
    //版本信息
    const val VERSION_INFO_INDEX = "/admin/ui/VersionInfo"
    //窗口
    const val WINDOW_INDEX = "/admin/ui/window"
    //窗口列表
    const val WINDOW_LIST_INDEX = "/admin/ui/windowList"
    //结算详情
    const val SETTLEMENT_DETAILS_INDEX = "/admin/ui/SettlementDetails"

    /* -----------------------------Chat模块--------------------------------- */
    //聊天界面首页
    const val CHAT_INDEXT = "/app/ui/Chat"
    //聊天界面消息通知界面
    const val CHAT_MESSAGE_INDEX = "/admin/ui/ChatMessage"
    //聊天主界面
    const val CHAT_LIST_INDEXT = "/app/ui/ChatList"
    //用户聊天界面
    const val CHAT_CUSTOMER_INDEX = "/admin/ui/ChatCustomer"
    //群聊界面
    const val CHAT_GROUP_INDEXT = "/app/ui/Chat/Group"
    //聊天记录首页
    const val CHAT_RECORD_INDEX = "/admin/ui/ChatRecord"
    //聊天优惠券列表
    const val CHAT_COONPON_LIST_INDEX = "/app/ui/ChatCouponList"
    //聊天自己头像
    const val CHAT_MYINTRO_INDEX = "/app/ui/ChatMyIntro"
    //聊天记录输入模板
    const val CHAT_TEMPLATE_INDEX = "/app/ui/ChatTemplate"
    //聊天转发
    const val CHAT_FORWARD_INDEX = "/app/ui/ChatForward"
    //聊天记录图片
    const val CHAT_PHOTOVIEW_INDEX = "/app/ui/ChatPhotoView"
    //聊天网页
    const val CHAT_WEBVIEW_INDEX = "/app/ui/ChatWebView"

    /* -----------------------------设计的模块--------------------------------- */
    //申请界面
    const val APPLY_INDEX = "/admin/ui/apply"
    //现金明细界面
    const val CASH_DETAILS_INDEX = "/admin/ui/CashDetails"
    //设置界面
    const val ADMIN_SETTING_INDEX = "/admin/ui/Setting"
    //业绩排名界面
    const val PERFORMANCE = "/admin/ui/Performance"
    //员工结算记录详情
    const val STAFF_SETTLEMENT_DETAILS_INDEX = "/admin/ui/StaffSettlementDetails"
    //管理员添加金价
    const val ADMIN_ADD_GOLD_PRICE_INDEX = "/admin/ui/AddGoldPrice"
    //管理员金价列表
    const val ADMIN_GOLD_PRICE_INDEX = "/admin/ui/GoldPrice"
    //管理员修改金价
    const val ADMIN_MODIFY_GOLD_PRICE_INDEX = "/admin/ui/ModifyGoldPrice"

    /* -----------------------------Router 路由--------------------------------- */
    const val ROOT_URL = "arouter:www.shopapp.example"
    /**
     * Unlike the paths above, these two are whole URIs. Both use the "arouter:" scheme with the
     * host written straight after the colon, with no "//", and they differ only in the host. No
     * path constant contains either root.
     */
    const val ADMIN_ROOT_URL = "arouter:www.shopapp.admin.example"
}
