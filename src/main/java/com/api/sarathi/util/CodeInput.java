package com.api.sarathi.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for a numeric code such as an OTP. It takes digits up to the code length (the
 * layout's android:maxLength, 4 if unset) and hands the whole code to the listener each time every
 * place is filled.
 */
public class CodeInput extends AppCompatEditText {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_CODE_LENGTH = 4;

    /**
     * Told the code, one character per place, once all places are filled.
     */
    public interface codeReadyListener {
        void onCodeReady(Character[] code);
    }

    private final int codeLength;
    private codeReadyListener listener;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeLength = attrs == null ? DEFAULT_CODE_LENGTH
                : attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", DEFAULT_CODE_LENGTH);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == codeLength) {
                    Character[] code = new Character[codeLength];
                    for (int i = 0; i < codeLength; i++) {
                        code[i] = s.charAt(i);
                    }
                    listener.onCodeReady(code);
                }
            }
        });
    }

    public void setCodeReadyListener(codeReadyListener listener) {
        this.listener = listener;
    }
}
