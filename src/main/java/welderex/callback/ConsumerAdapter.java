/*
 * A Consumer keeping one target and a mode fixed at construction; accept casts the target, and in
 * mode 0 and the default branch also the argument, to the types the chosen branch needs.
 */
package welderex.callback;

import android.location.Location;

import java.util.function.Consumer;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.arch.Processor;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;

/**
 * Forwards accepted values to one of several targets, selected by mode.
 */
public final class ConsumerAdapter implements Consumer {
    public final int mode;
    public final Object target;

    public ConsumerAdapter(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 0 needs a Processor target and a String argument, modes 1 and 2 take any argument,
        // and every other mode needs an androidx.core Consumer target and a Location; a mismatch
        // throws ClassCastException, while a null argument passes every cast.
        switch (mode) {
            case 0: {
                ArchUtils.a((Processor) target, (String) obj);
                break;
            }
            case 1: {
                Failable.c((FailableConsumer) target, obj);
                break;
            }
            case 2: {
                Functions.i((Functions.FailableConsumer) target, obj);
                break;
            }
            default: {
                ((androidx.core.util.Consumer) target).accept((Location) obj);
            }
        }
    }
}
