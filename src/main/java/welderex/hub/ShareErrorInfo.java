/*
 * Immutable holder of an error code, message and detail, set once in the constructor and printed
 * together by toString.
 */
package welderex.hub;

public final class ShareErrorInfo
{

    public final String errorMessage;
    public final int errorCode;

    public final String errorDetail;

    public ShareErrorInfo( final int errorCode, final String errorMessage, final String errorDetail )
    {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public final java.lang.String toString()
    {
        // For example, code 5, message "x" and detail "y" give "errorCode: 5, errorMsg: x,
        // errorDetail: y"; a null string prints as null.
        return new StringBuilder().append("errorCode: ").append(errorCode).append(", errorMsg: ").append(errorMessage).append(", errorDetail: ").append(errorDetail).toString();
    }

}
