/*
 * Extends the JPush common service, adding no behaviour of its own.
 */
package com.fenrivel.admin.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
