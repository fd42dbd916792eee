/*
 * Adapts one of three kinds of target to Callable. The type chosen at construction decides which
 * static helper call() hands the target to.
 */
package welderex.callback;

import androidx.work.impl.utils.IdGenerator;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableCallable;

public final class CallableAdapter implements Callable {

    public final int type;
    public final Object target;

    public CallableAdapter(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Type 0 casts the target to the commons-lang3 FailableCallable and type 1 to
        // Functions.FailableCallable. Any other value casts it to IdGenerator, and a target of the
        // wrong class for its type throws ClassCastException when called.
        switch (this.type) {
            case 0:
                return Failable.o((FailableCallable) this.target);
            case 1:
                return Functions.n((Functions.FailableCallable) this.target);
            default:
                return IdGenerator.b((IdGenerator) this.target);
        }
    }
}
