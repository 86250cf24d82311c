package web.model;

/**
 * 描述：JS Action
 */
public enum JsAction {
  // 点击返回
  CLICK_BACK,

  // 设置标题
  SET_TITLE,

  ALLOW_ROOM,

  // 设置状态栏颜色
  SET_BAR_COLOR,

  // 回调JS
  CALLBACK_JS,

  // 刷新
  CALL_RELOAD,

  // open 标签
  OPEN_TAB,

  // 分享
  SHARE,

  // 微信登录
  WX_LOGIN,

  // 微信支付
  WX_PAY,

  // QQ回调
  QQ_CALLBACK,
  // 改变模式
  CHANGE_MODE,
  // 自定义
  CUSTOM
}
