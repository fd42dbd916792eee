/*
 * Serves as one callback object for five interfaces, each method casting owner and argument to the
 * types it needs, so the creator must pass the pair that matches the one interface it will use.
 * apply chains two failable functions, onDismiss opens a fingerprint dialog for a book fragment
 * while its zoom flag is off, onOptionMatched copies a camera option, run feeds a consumer, and
 * getAsBoolean tests a predicate.
 */
package welderex.hub;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailablePredicate;

/**
 * A shared callback for several interfaces, working on the two stored objects.
 */
public final class FingerprintDismissHandler
implements
        Config.OptionMatcher,
        FailableBooleanSupplier,
        FailableFunction,
        FingerprintDialog.DismissListener,
        Functions.FailableRunnable {

    /**
     * Cast per call to a failable function, a book fragment, a capture-options builder, a consumer
     * or a predicate, depending on the method invoked.
     */
    public final Object owner;
    public final Object argument;

    public FingerprintDismissHandler(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override public FailableFunction compose(FailableFunction before) {
        return FailableFunction.super.compose(before);
    }

    @Override public FailableFunction andThen(FailableFunction after) {
        return FailableFunction.super.andThen(after);
    }

    @Override public Object apply(Object object) throws Throwable {
        FailableFunction failable = (FailableFunction) this.owner;
        FailableFunction argue = (FailableFunction) this.argument;
        // owner runs first and its result is passed to argument; a mismatched pair fails with
        // ClassCastException at the casts above.
        return failable.andThen(argue).apply(object);
    }

    @Override public void onDismiss() {
        NativeBookFragment self = (NativeBookFragment) this.owner;
        FragmentActivity act = (FragmentActivity) this.argument;

        // The flag is set before the dialog is shown, so a later dismiss while it stays true opens
        // no second dialog.
        if (!self.isZoomShown()) {

            /**
             * {@link NativeBookFragment#zoomShow} is a delegate property.
             */
            self.setZoomShow(true);

            FingerprintDialog dialog = new FingerprintDialog(act);
                             dialog.setImage(cn.telleto.android.digitize.sw_gjxhdzd_10010.R.drawable.ic_finger);
                             dialog.build();
                             dialog.show();
        }

    }

    @Override public boolean onOptionMatched(final Config.Option option) {
        // argument is the source config: the value it holds for this option is inserted into the
        // builder's mutable config.
        Config config = (Config) this.argument;
        ((CaptureRequestOptions.Builder) this.owner).getMutableConfig().insertOption(option, config.retrieveOption(option));
        return true;
    }

    @Override public void run() {
        Functions.FailableConsumer consumer = (Functions.FailableConsumer) this.owner;
        Functions.accept(consumer, this.argument);
    }

    @Override public boolean getAsBoolean() {
        return Failable.test(
            (FailablePredicate) this.owner, this.argument);
    }

}
