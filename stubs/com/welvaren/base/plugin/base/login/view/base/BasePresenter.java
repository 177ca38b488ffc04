// Stand-in for the overseas login SDK's presenter base: a view listener that also answers queries.
package com.welvaren.base.plugin.base.login.view.base;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;

public abstract class BasePresenter<V> implements IViewListener {
    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
    }

    @Override
    public abstract void onClick(int viewId, int componentId, boolean flag, SsjjHaiWaiParams params);

    public abstract Object getResult(int viewId, int resultId, SsjjHaiWaiParams params);
}
