// Stand-in for JetpackMvvm's BooleanObservableField: an androidx ObservableField<Boolean> that starts at false.
package me.hgj.jetpackmvvm.callback.databind;

import androidx.databinding.ObservableField;

public class BooleanObservableField extends ObservableField<Boolean> {
    public BooleanObservableField() {
        this(false);
    }

    public BooleanObservableField(Boolean value) {
        super(value);
    }
}
