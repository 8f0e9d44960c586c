package com.mivinex.qv.ad.listener;

/**
 * 请求开关结果监听接口
 *
 */

public interface OnOFFListener {

    /**
     * 获取数据成功
     *
     * @param code 开关状态
     */
    void onOffSuccess(int code);

    /**
     * 获取数据失败
     *
     * @param error 错误码
     * @param msg   错误信息
     */
    void onOffFail(int error, String msg);

}
