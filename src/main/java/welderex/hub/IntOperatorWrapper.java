/*
 * Acts as an HMS IAP success callback, forwarding the sandbox activation result to
 * IapPurchaseHandler. It also acts as an Apache Commons failable int operator whose methods
 * delegate to IntOperatorSupport.
 */
package welderex.hub;

import com.huawei.hms.iap.entity.IsSandboxActivatedResult;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class IntOperatorWrapper implements SuccessCallback, FailableIntUnaryOperator {
   @Override
   public final FailableIntUnaryOperator andThen(FailableIntUnaryOperator operator) {
      return IntOperatorSupport.andThen(this, operator);
   }

   @Override
   public final int applyAsInt(int value) {
      try {
         return IntOperatorSupport.applyAsInt(value);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final FailableIntUnaryOperator compose(FailableIntUnaryOperator operator) {
      return IntOperatorSupport.compose(this, operator);
   }

   @Override
   public final void onSuccess(Object result) {
      IapPurchaseHandler.onSandboxActivated((IsSandboxActivatedResult)result);
   }

   // Rethrows any throwable without wrapping it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call, so checked throwables pass through
      // unwrapped with no throws clause; callers write throw rethrow(...) because this method
      // never returns.
      throw (T) thrown;
   }
}
