// Stand-in for the overseas login SDK's input field: an EditText with optional clean icon, action text and account drop-down.
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.user.data.UserInfo;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;

import java.util.List;

/**
 * Row: [left view] [EditText] [clean icon] [action text] [drop arrow]. The clean icon shows for
 * the *_CLEANABLE and password types while there is text; the arrow for the *_DROP types opens a
 * list of the adapter's accounts below the field.
 */
public class MultiEditText extends LinearLayout {

    public enum EditTextType {
        TYPE_NORMAL, TYPE_NORMAL_TEXT, TYPE_NORMAL_CLEANABLE, TYPE_NORMAL_DROP, TYPE_NORMAL_DROP_CLEANABLE,
        TYPE_PASSWORD_CHANGEABLE
    }

    /** Adapter of the drop-down account list; subclasses build the rows. */
    public abstract static class MultiAdapter extends BaseAdapter {
        protected List<UserInfo> mList;

        public MultiAdapter(List<UserInfo> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private final EditText mEditText;
    private final ImageView mIvClean;
    private final TextView mTvExpand;
    private final TextView mTvDrop;
    private EditTextType mType = EditTextType.TYPE_NORMAL;
    private OnClickListener mCleanListener;
    private MultiAdapter mAdapter;
    private PopupWindow mPopup;
    private boolean mEditable = true;

    public MultiEditText(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp8 = DensityUtil.dp2px(context, 8);
        setPadding(dp8, 0, dp8, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(ColorConfig.sRegularBgColor));
        bg.setStroke(Math.max(1, DensityUtil.dp2px(context, 1)), Color.parseColor(ColorConfig.sPrimaryDividerColor));
        bg.setCornerRadius(DensityUtil.dp2px(context, 6));
        setBackground(bg);

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setPadding(0, 0, 0, 0);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12));
        mEditText.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        mEditText.setHintTextColor(Color.parseColor(ColorConfig.sSecondaryTextColor));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCleanIconVisibility();
            }
        });
        addView(mEditText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        mIvClean = new ImageView(context);
        mIvClean.setImageDrawable(BaseResourceUtils.getDrawable("btn_clean.png"));
        mIvClean.setVisibility(GONE);
        mIvClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCleanListener != null) {
                    mCleanListener.onClick(v);
                } else {
                    setText("");
                }
            }
        });
        LayoutParams cleanParams = new LayoutParams(DensityUtil.dp2px(context, 16), DensityUtil.dp2px(context, 16));
        cleanParams.leftMargin = dp8;
        addView(mIvClean, cleanParams);

        mTvExpand = new TextView(context);
        mTvExpand.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12));
        mTvExpand.setVisibility(GONE);
        LayoutParams expandParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        expandParams.leftMargin = dp8;
        addView(mTvExpand, expandParams);

        mTvDrop = new TextView(context);
        mTvDrop.setText("\u25BC");
        mTvDrop.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 10));
        mTvDrop.setTextColor(Color.parseColor(ColorConfig.sSecondaryTextColor));
        mTvDrop.setVisibility(GONE);
        mTvDrop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
            }
        });
        LayoutParams dropParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dropParams.leftMargin = dp8;
        addView(mTvDrop, dropParams);
    }

    public void setType(EditTextType type) {
        mType = type;
        boolean password = type == EditTextType.TYPE_PASSWORD_CHANGEABLE;
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT
                | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_NORMAL));
        boolean drop = type == EditTextType.TYPE_NORMAL_DROP || type == EditTextType.TYPE_NORMAL_DROP_CLEANABLE;
        mTvDrop.setVisibility(drop ? VISIBLE : GONE);
        if (!drop) {
            hidePopup();
        }
        updateCleanIconVisibility();
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    /** Replaces what the clean icon does (by default it empties the field). */
    public void setCleanBtnClickListener(OnClickListener listener) {
        mCleanListener = listener;
    }

    public void updateCleanIconVisibility() {
        boolean cleanable = mType == EditTextType.TYPE_NORMAL_CLEANABLE || mType == EditTextType.TYPE_NORMAL_DROP_CLEANABLE
                || mType == EditTextType.TYPE_PASSWORD_CHANGEABLE;
        mIvClean.setVisibility(cleanable && mEditable && mEditText.length() > 0 ? VISIBLE : GONE);
    }

    public void setExpandText(String text) {
        mTvExpand.setText(text);
        mTvExpand.setVisibility(VISIBLE);
    }

    public void setExpandText(String text, OnClickListener listener) {
        setExpandText(text);
        mTvExpand.setOnClickListener(listener);
    }

    public void setExpandTextColor(int color) {
        mTvExpand.setTextColor(color);
    }

    /** A read-only field opens its drop-down when tapped. */
    public void setEditable(boolean editable) {
        mEditable = editable;
        mEditText.setFocusable(editable);
        mEditText.setFocusableInTouchMode(editable);
        mEditText.setCursorVisible(editable);
        OnClickListener open = editable ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
            }
        };
        mEditText.setOnClickListener(open);
        setOnClickListener(open);
        updateCleanIconVisibility();
    }

    public void addLeftExpandView(View view, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.rightMargin = DensityUtil.dp2px(getContext(), 8);
        addView(view, 0, params);
    }

    public void setDropDownBoxListAdapter(MultiAdapter adapter) {
        mAdapter = adapter;
    }

    /** Reloads the list (the adapter re-reads its accounts); an empty list closes the drop-down. */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getCount() == 0) {
                hidePopup();
            }
        }
    }

    private boolean isPopupShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void hidePopup() {
        if (isPopupShowing()) {
            mPopup.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hidePopup();
        super.onDetachedFromWindow();
    }

    private void togglePopup() {
        if (isPopupShowing()) {
            hidePopup();
            return;
        }
        if (mAdapter == null || mAdapter.getCount() == 0 || getWindowToken() == null) {
            return;
        }
        ListView list = new ListView(getContext());
        list.setAdapter(mAdapter);
        list.setDivider(null);
        UiUtils.setRadiusRectangle(list, ColorConfig.sRegularBgColor, DensityUtil.dp2px(getContext(), 6));
        mPopup = new PopupWindow(list, getWidth(), LayoutParams.WRAP_CONTENT, true);
        mPopup.setOutsideTouchable(true);
        mPopup.setElevation(DensityUtil.dp2px(getContext(), 4));
        mPopup.showAsDropDown(this);
    }
}
