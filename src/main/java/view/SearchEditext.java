/*
 * Builds a search box from an inflated layout that holds a search icon, an edit field and a clear
 * icon, styled by optional XML attributes for both icons and the hint. Pressing the keyboard's
 * enter action or tapping the search icon both hand the field's current text to the
 * OnKeyBoardClickListener. Every text change is forwarded to the OnEditeTextClickListener. After
 * each change, the clear icon is shown only while the trimmed text is non-empty. Both listeners
 * are optional and skipped while null.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belteno.app.common.R;

import app.ui.EnterKeyUtils;
import app.ui.ViewHelper;

/**
 * 公共Edittext搜索控件
 */
public class SearchEditext extends LinearLayout implements View.OnClickListener, TextWatcher {
    public ImageView ivSearch;
    public ImageView ivDelect;
    public EditText etSearch;
    public OnKeyBoardClickListener listener;
    public OnEditeTextClickListener listener2;


    /**
     * Only this constructor exists, so code creating the view must supply an AttributeSet; all
     * child views are bound before it returns.
     */
    public SearchEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initToolbar(context, attrs);
    }

    public void setOnKeyBoardClickListener(OnKeyBoardClickListener listener) {
        this.listener = listener;
    }

    public void setOnEditTextClickListener(OnEditeTextClickListener l) {
        this.listener2 = l;
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public interface OnKeyBoardClickListener {
        void onSearchClick(String key);
    }

    public interface OnEditeTextClickListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onBeforeTextChanged(CharSequence s, int start, int count, int after);

        void onAfterTextChanged(Editable s);
    }


    private void initToolbar(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout, so findViewById on the result finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.search_edittext, this);
        ivSearch = (ImageView) view.findViewById(R.id.iv_commonEdit_search);
        ivDelect = (ImageView) view.findViewById(R.id.iv_commonEdit_delect);
        etSearch = (EditText) view.findViewById(R.id.et_commonEdit_search);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchEditext);
        // -1 marks an absent attribute, in which case the layout's own icon stays.
        int searchImg = typedArray.getResourceId(R.styleable.SearchEditext_search_image, -1);
        if (searchImg != -1) {
            ivSearch.setImageResource(searchImg);
        }
        int delectImg = typedArray.getResourceId(R.styleable.SearchEditext_delect_image, -1);
        if (delectImg != -1) {
            ivDelect.setImageResource(delectImg);
        }
        String hintWord = typedArray.getString(R.styleable.SearchEditext_hint_edit);
        if (!TextUtils.isEmpty(hintWord)) {
            etSearch.setHint(hintWord);
        }
        ivDelect.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        EnterKeyUtils.setEnterKeyAction(etSearch, new EnterKeyUtils.ClickListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onSearchClick(ViewHelper.getViewText(etSearch));
                }
            }
        });
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_commonEdit_delect) {
            // Clearing the text triggers afterTextChanged, which then hides this clear icon.
            etSearch.setText("");
        } else if (v.getId() == R.id.iv_commonEdit_search) {
            if (listener != null) {
                listener.onSearchClick(ViewHelper.getViewText(etSearch));
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener2 != null) {
            listener2.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener2 != null) {
            listener2.onBeforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener runs before the icon is updated, so it sees the clear icon still in its
        // previous state.
        if (listener2 != null) {
            listener2.onAfterTextChanged(s);
        }
        // Text made only of spaces, such as "  ", trims to length 0 and also hides the clear icon.
        if (s.toString().trim().length() > 0) {
            ivDelect.setVisibility(VISIBLE);
        } else {
            ivDelect.setVisibility(GONE);
        }
    }

    public void sethint(String str) {
        if (etSearch != null) {
            etSearch.setHint(str);
        }
    }
    public void settext(String str) {
        if (etSearch != null) {
            etSearch.setText(str);
        }
    }
}
