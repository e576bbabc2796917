/*
 * Response whose resolve() returns the message object itself.
 */
package app.net.response;

public final class IdentityMessage extends BaseResponse {


    @Override
    public final Object resolve() {
        return this;
    }
}
