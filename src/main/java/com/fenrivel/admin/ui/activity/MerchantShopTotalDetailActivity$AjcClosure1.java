/*
 * Carries the activity and its constructor join point so an around aspect can run the constructor
 * body later; run unpacks both and calls initBody.
 */
package com.fenrivel.admin.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MerchantShopTotalDetailActivity$AjcClosure1 extends AroundClosure {

    public MerchantShopTotalDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MerchantShopTotalDetailActivity.initBody((MerchantShopTotalDetailActivity)state[0],(JoinPoint)state[1]);
        return null;
    }
}
