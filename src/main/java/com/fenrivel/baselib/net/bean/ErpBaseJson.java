package com.fenrivel.baselib.net.bean;

/**
 * Envelope of the ERP API replies. code "0" means success; otherwise msg says why.
 */
public class ErpBaseJson {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
