// Stand-in for the overseas login SDK's view listener (its real name is unknown; this one is ours).
package com.welvaren.base.plugin.base.login.view.base;

import com.welvaren.net.SsjjHaiWaiParams;

/**
 * Every tap on a login screen is reported here: viewId is one of ViewEnum.getView*(), componentId
 * one of ViewEnum.getComponent*(). BaseLoginAdapterImpl implements it.
 */
public interface IViewListener {
    void onClick(int viewId, int componentId, boolean flag, SsjjHaiWaiParams params);
}
