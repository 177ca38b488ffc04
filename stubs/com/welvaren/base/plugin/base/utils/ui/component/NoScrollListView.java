// Stand-in for the overseas login SDK's list that is as tall as all its rows (for use inside a ScrollView).
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
