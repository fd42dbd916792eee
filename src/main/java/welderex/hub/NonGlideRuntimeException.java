/*
 * Unchecked exception that wraps a given cause under one fixed message about non-Glide code.
 */
package welderex.hub;

public final class NonGlideRuntimeException extends RuntimeException {
    public NonGlideRuntimeException(Throwable originalCause) {
        // 调用父类的构造函数，传入提示信息和原始异常原因
        super("Unexpected exception thrown by non-Glide code", originalCause);
    }
}
