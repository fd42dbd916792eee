// Stand-in for JetpackMvvm's IntObservableField: an androidx ObservableField<Integer> that starts at 0.
package me.hgj.jetpackmvvm.callback.databind;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

public class IntObservableField extends ObservableField<Integer> {
    public IntObservableField() {
        this(0);
    }

    public IntObservableField(Integer value) {
        super(value);
    }

    // As in the library, the value is never null: a stored null throws here.
    @NonNull
    @Override
    public Integer get() {
        Integer value = super.get();
        if (value == null) throw new NullPointerException();
        return value;
    }
}
