package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public final class StyledToggleButton extends ToggleButton {
    public StyledToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyleToggle);

        TextViewHelper helper = new TextViewHelper(this);
        helper.loadAttributes(attrs, android.R.attr.buttonStyleToggle);
    }
}
