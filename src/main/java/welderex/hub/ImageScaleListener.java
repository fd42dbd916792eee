/*
 * Adapts one pair of held objects to three callback interfaces, and what binding and fragment mean
 * depends on which interface is invoked. As a scale callback it shows or hides the image caption
 * by zoom level. As a supplier it hands both objects to Functions.l. As an int predicate it tests
 * the value against both held predicates through FailableIntPredicates.testCombined. An instance
 * works only through the interface whose casts match what it was built with; any other call fails
 * with ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding;
import cn.telleto.android.digitize.module.base.BaseVmDbFragment;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableIntPredicate;

public final class ImageScaleListener implements ThreeFloatCallback, Functions.FailableSupplier, FailableIntPredicate {
    public final Object binding;
    public final Object fragment;

    public ImageScaleListener(Object obj, Object obj2) {
        this.binding = obj;
        this.fragment = obj2;
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate and(FailableIntPredicate failableIntPredicate) {
        return FailableIntPredicates.and(this, failableIntPredicate);
    }

    @Override // welderex.hub.ThreeFloatCallback
    public final void onValues(float f, float f2, float f3) {
        FragmentSceneImageShowBinding fragmentSceneImageShowBinding = (FragmentSceneImageShowBinding) this.binding;
        BaseVmDbFragment imageFragment = (SceneImageShowFragment) this.fragment;
        SceneImageShowFragment.Factory factory = SceneImageShowFragment.Factory;
        // The scale is read from the held binding's imageContent, but the caption belongs to the
        // fragment's own binding. At a scale of exactly 1.0 the caption stays shown, and 8 and 0
        // are View.GONE and View.VISIBLE.
        Intrinsics.checkNotNullParameter(fragmentSceneImageShowBinding, "$this_with");
        Intrinsics.checkNotNullParameter(imageFragment, "this$0");
        // tvImageDef is hidden while the image is zoomed in.
        float scale = fragmentSceneImageShowBinding.imageContent.getScale();
        ((FragmentSceneImageShowBinding) imageFragment.getBinding()).tvImageDef.setVisibility(scale > 1.0f ? 8 : 0);
    }

    @Override // org.apache.commons.lang3.Functions.FailableSupplier
    public final Object get() {
        return Functions.l((Functions.FailableFunction) this.binding, this.fragment);
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate negate() {
        return FailableIntPredicates.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate or(FailableIntPredicate failableIntPredicate) {
        return FailableIntPredicates.or(this, failableIntPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final boolean test(int i) {
        try {
            return FailableIntPredicates.testCombined((FailableIntPredicate) this.binding, (FailableIntPredicate) this.fragment, i);
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end without a return value. Any Throwable from testCombined, checked or not,
            // reaches the caller unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
