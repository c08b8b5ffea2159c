/*
 * Abstract binding for a single TextView item that also carries public fields for a click
 * listener, a BleScanResult and a text string. The constructor stores only the view and passes 0
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ble.BleScanResult;

public abstract class TextItemBinding2 extends ViewDataBinding {

    public final TextView textView;

    public TextItemBinding2(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public View.OnClickListener clickListener;

    public BleScanResult handler;

    public String dataText;

}
