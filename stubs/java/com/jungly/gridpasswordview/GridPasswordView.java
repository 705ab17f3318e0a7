// Stand-in for GridPasswordView (com.jungly.gridpasswordview), which no reachable registry
// serves: six cells that show a dot per typed digit, over one digit-only input of at most six.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {
    /**
     * Length is fixed at six here, and the gpv layout attributes for length, colours and
     * transformation are ignored; the library reads them.
     */
    private static final int LENGTH = 6;
    private EditText mInput;
    private TextView[] mCells = new TextView[LENGTH];

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInput.setHeight(1);
        mInput.setAlpha(0f);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            mCells[i] = new TextView(context);
            mCells[i].setGravity(Gravity.CENTER);
            mCells[i].setTextColor(Color.BLACK);
            mCells[i].setBackgroundColor(Color.LTGRAY);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(2, 2, 2, 2);
            row.addView(mCells[i], lp);
        }
        addView(row);
        addView(mInput);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mInput.requestFocus();
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    mCells[i].setText(i < s.length() ? "●" : "");
                }
            }
        });
    }

    public String getPassWord() {
        return mInput.getText().toString();
    }

    public void clearPassword() {
        mInput.setText("");
    }
}
