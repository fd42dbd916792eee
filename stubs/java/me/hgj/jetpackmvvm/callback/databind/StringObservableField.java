// Stand-in for JetpackMvvm's StringObservableField: an androidx ObservableField<String> that starts empty.
package me.hgj.jetpackmvvm.callback.databind;

import androidx.databinding.ObservableField;

public class StringObservableField extends ObservableField<String> {
    public StringObservableField() {
        this("");
    }

    public StringObservableField(String value) {
        super(value);
    }
}
