// Stand-in for JetpackMvvm's IntObservableField: an androidx ObservableField<Integer> that starts at 0.
package me.hgj.jetpackmvvm.callback.databind;

import androidx.databinding.ObservableField;

public class IntObservableField extends ObservableField<Integer> {
    public IntObservableField() {
        this(0);
    }

    public IntObservableField(Integer value) {
        super(value);
    }
}
