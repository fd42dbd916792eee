/*
 * Maps type codes to names and acts as a failable consumer that does nothing.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableConsumer;

public final class DocumentTypeNames implements FailableConsumer {
    /**
     * 1 gives "Document", 2 gives "RenderOptions", and any other code gives the four-letter string
     * "null", never a null reference.
     */
    public static String typeName(int i) {
        return i != 1 ? i != 2 ? "null" : "RenderOptions" : "Document";
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public FailableConsumer andThen(FailableConsumer failableConsumer) {
        return FailableConsumers.andThen(this, failableConsumer);
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public void accept(Object obj) throws Throwable {
        FailableConsumers.noOp(obj);
    }
}
