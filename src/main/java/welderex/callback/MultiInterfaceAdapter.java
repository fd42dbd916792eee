/*
 * A single object that implements many callback interfaces, each method forwarding to a static
 * helper. Only getInterpolation reads the kind field, so every other method behaves the same
 * whichever constructor was used.
 */
package welderex.callback;

import android.text.Editable;

import androidx.arch.core.util.Function;
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.work.impl.model.WorkSpec;

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.welderex.image.zoom.listener.OnOutsidePhotoTapListener;
import com.huawei.hms.network.embedded.ba;
import com.huawei.hms.network.embedded.da;
import com.huawei.hms.network.embedded.l9;
import com.huawei.hms.network.embedded.w8;
import com.huawei.hms.network.embedded.z9;

import java.util.List;

import kotlin.reflect.KProperty;

import org.apache.commons.codec.language.bm.Rule;

public final class MultiInterfaceAdapter implements
        Rule.RPattern, OnOutsidePhotoTapListener, SnapPositionInLayout, TextInputLayout.LengthCounter, Interpolator, VisualTransformation,
        Function, l9, w8 {

    // Selects the curve used by getInterpolation.
    public final int kind;

    public MultiInterfaceAdapter(int i) {
        this.kind = i;
    }

    /**
     * The String argument is ignored and only sets kind to 1.
     */
    public MultiInterfaceAdapter(String dummy) {
        this.kind = 1;
    }

    /**
     * Both arguments are ignored and kind becomes 2.
     */
    public MultiInterfaceAdapter(String dummy, boolean anotherDummy) {
        this.kind = 2;
    }

    @Override
    public void a() {
        // Reads the delegated property array into a local variable and has no other effect.
        KProperty[] properties = SceneImageShowActivity.delegatedProperties;
    }

    @Override
    public Object apply(Object obj) {
        // Casts the argument to List, so a non-List input throws ClassCastException.
        return WorkSpec.a((List) obj);
    }

    @Override
    public z9 b(da daVar, ba baVar) {
        // Hands both arguments to InterceptorDispatch.intercept and returns its result.
        return InterceptorDispatch.intercept(daVar, baVar);
    }

    // LengthCounter
    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    // Interpolator
    @Override
    public float getInterpolation(float f) {
        // Kinds 6 through 11 each pick their own Transition curve. Any other kind, including 1 and
        // 2 from the String constructors, uses Transition.b. For example, kind 8 calls
        // Transition.f(f).
        switch (this.kind) {
            case 6:
                return Transition.a(f);
            case 7:
                return Transition.h(f);
            case 8:
                return Transition.f(f);
            case 9:
                return Transition.e(f);
            case 10:
                return Transition.c(f);
            case 11:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }

    @Override
    public List lookup(String str) {
        // Resolves through DnsLookup.lookupAll, so a null host or a resolver failure reaches the
        // caller as UnknownHostException.
        return DnsLookup.lookupAll(str);
    }

    @Override
    public int position(int i, int i2, int i4, int i5, int i6) {
        // Passes all five ints, in order, to SnapPositionInLayout.Companion.a.
        return SnapPositionInLayout.Companion.a(i, i2, i4, i5, i6);
    }
}
