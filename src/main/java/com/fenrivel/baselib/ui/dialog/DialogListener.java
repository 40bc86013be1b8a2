/*
 * No-op confirm and cancel callbacks that subclasses override as needed.
 */
package com.fenrivel.baselib.ui.dialog;

/**
 * dialog事件
 */
public class DialogListener {

    public void confirm() {
    }

    public void cancel() {
    }

}
