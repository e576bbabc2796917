/*
 * Response with a free-text detail, whose resolve returns the object itself.
 */
package app.net.response;

/**
 * Simple, generic response object
 */
public final class SimpleResponse extends BaseResponse {

    public String detail;

    @Override
    public final Object resolve() {
        return this;
    }
}
