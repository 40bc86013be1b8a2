package com.fenrivel.baselib.net.bean;

/**
 * Envelope of the main API replies. return_code "000000" means success; otherwise return_message
 * says why.
 */
public class BaseJson {

    private String return_code;
    private String return_message;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_message() {
        return return_message;
    }

    public void setReturn_message(String return_message) {
        this.return_message = return_message;
    }
}
