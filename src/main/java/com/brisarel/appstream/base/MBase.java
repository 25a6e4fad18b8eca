package com.brisarel.appstream.base;

/**
 * 前端桥接基类, 规范错误处理的统一实现
 */
public interface MBase {
    /**
     * 弹窗提示功能
     * @param msg 弹窗内容
     */
    void toast(String msg);

    /**
     * 弹窗提示功能
     * @param msgID 弹窗内容ID
     */
    void toastMSG(String msgID);

    /**
     * 跳转Activity
     * @param clazz 跳转目标Activity
     */
    void startActivity(Class clazz);

    /**
     * 跳转Activity
     * @param clazz 跳转目标Activity
     */
    void jumpActivity(Class clazz);

    /**
     * 隐藏正在转圈的框
     */
    void hideLoadingWindow();

    /**
     * 网络崩溃的提示框
     */
    void onNetCrashed();

    /**
     * token失效的错误提示
     */
    void onTokenAbate();

    /**
     * 打开浏览器加载网页
     * @param url 网页url
     */
    void openInternetExplorer(String url);

    /**
     * 关闭Activity
     */
    void finishActivity();
}
